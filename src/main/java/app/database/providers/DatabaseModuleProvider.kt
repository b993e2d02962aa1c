package app.database.providers

import android.app.Application
import appcontext.ApplicationHolder
import dagger.internal.Factory
import javax.inject.Provider

/** id 0: what the database module provides to the schools menu, a holder of the application. */
class DatabaseModuleProvider(
    @JvmField val module: Any,
    @JvmField val applicationProvider: Provider<*>,
    @JvmField val id: Int
) : Factory<Any?> {
    override fun get(): Any? = when (id) {
        else -> ApplicationHolder(applicationProvider.get() as Application)
    }
}
