package repositoryfactory

import app.injection.cast
import athletics.AthleticsRepository
import dagger.internal.Factory
import javax.inject.Provider

/**
 * A repository over a remote api. id 1: the athletics repository (the mapper is applied later, by
 * the use case).
 */
class RemoteRepositoryFactory<T>(
    @JvmField val apiProvider: Provider<*>,
    @JvmField val mapperProvider: Provider<*>,
    @JvmField val id: Int
) : Factory<T> {
    override fun get(): T = when (id) {
        else -> AthleticsRepository(apiProvider.get().cast())
    }.cast()
}
