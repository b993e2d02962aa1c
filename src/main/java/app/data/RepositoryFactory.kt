package app.data

import app.injection.cast
import app.sections.SectionsRepository
import dagger.internal.Factory
import javax.inject.Provider

/**
 * id 2: the sections repository (sections service, sections mapper); id 3: the message mapper that
 * the thread view model uses with its thread repository.
 */
class RepositoryFactory<T>(
    @JvmField val firstProvider: Provider<*>,
    @JvmField val secondProvider: Provider<*>,
    @JvmField val id: Int
) : Factory<T> {
    override fun get(): T = when (id) {
        2 -> SectionsRepository(firstProvider.get().cast(), secondProvider.get().cast())
        else -> firstProvider.get()
    }.cast()
}
