package repository

import app.injection.cast
import dagger.internal.Factory
import javax.inject.Provider

/**
 * id 2: the forms repository (over the forms data source and item mapper); id 3: the message mapper
 * that the thread view model uses with its thread repository.
 */
class RepositoryFactory<T>(
    @JvmField val firstProvider: Provider<*>,
    @JvmField val secondProvider: Provider<*>,
    @JvmField val id: Int
) : Factory<T> {
    override fun get(): T = when (id) {
        2 -> FormsRepository(firstProvider.get().cast())
        else -> firstProvider.get()
    }.cast()
}
