/*
 * Dagger factory that returns one of four objects chosen by providerId. Id 0 builds an AppSession
 * from the Application given by dependencyProvider. Ids 1 and 2 ask the Retrofit from
 * dependencyProvider to create the PbisApi or ClassInfoApi interface, and any other id returns the
 * ManagerService from dependencyProvider as is. The single dependencyProvider is cast to a
 * different type for each id, so it must be wired to match the id or get throws
 * ClassCastException.
 */
package app.di.providers

import android.app.Application
import classinfo.ClassInfoApi
import dagger.internal.Factory
import javax.inject.Provider
import managers.ManagerService
import pbis.PbisApi
import dagger.internal.Preconditions
import retrofit2.Retrofit
import session.AppSession

/**
 * Provider for the app session and the service implementations
 *
 * providerId
 * 0 = AppSession
 * 1 = PbisApi
 * 2 = ClassInfoApi
 * other = ManagerService
 */
class ApiServiceProvider(
    @JvmField val module: Any,
    @JvmField val dependencyProvider: Provider<*>,
    @JvmField val providerId: Int
) : Factory<Any?> {
    override fun get(): Any? {
        return when(providerId) {
            0 -> {
                val application = dependencyProvider.get() as Application
                AppSession(application)
            }

            1 -> {
                val pbisService = (dependencyProvider.get() as Retrofit).create(PbisApi::class.java)
                // checkNotNullFromProvides throws NullPointerException if create returned null, so
                // a null never reaches the injection site.
                Preconditions.checkNotNullFromProvides(pbisService)
                pbisService
            }

            2 -> {
                val classInfoService = (dependencyProvider.get() as Retrofit).create(ClassInfoApi::class.java)
                Preconditions.checkNotNullFromProvides(classInfoService)
                classInfoService
            }

            else -> {
                val manager = dependencyProvider.get() as ManagerService
                Preconditions.checkNotNullFromProvides(manager)
                manager
            }
        }
    }
}
