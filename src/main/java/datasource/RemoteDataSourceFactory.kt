package datasource

import app.injection.cast
import dagger.internal.Factory
import javax.inject.Provider

/**
 * id 2: the remote source of the forms list, the forms service itself; id 3: the message mapper
 * that the thread view model uses with its messages repository.
 */
class RemoteDataSourceFactory<T>(
    @JvmField val firstProvider: Provider<*>,
    @JvmField val secondProvider: Provider<*>,
    @JvmField val id: Int
) : Factory<T> {
    override fun get(): T = firstProvider.get().cast()
}
