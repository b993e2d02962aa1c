package staffdata

import app.injection.cast
import dagger.internal.Factory
import javax.inject.Provider
import staffapi.StaffRepository

/** The staff directory repository over the staff api. */
class StaffRepositoryFactory<T>(@JvmField val apiProvider: Provider<*>) : Factory<T> {
    override fun get(): T = StaffRepository(apiProvider.get().cast()).cast()
}
