package factories

import app.injection.cast
import classinfodomain.GetClassInfoUseCase
import dagger.internal.Factory
import javax.inject.Provider
import pagesui.PagesViewModel

/**
 * id 2: the pages view model (pages repository, event tracker); any other id: the class info use
 * case (class info repository, mapper).
 */
class CompositeFactory<T>(
    @JvmField val firstProvider: Provider<*>,
    @JvmField val secondProvider: Provider<*>,
    @JvmField val id: Int
) : Factory<T> {
    override fun get(): T = when (id) {
        2 -> PagesViewModel(firstProvider.get().cast(), secondProvider.get().cast())
        else -> GetClassInfoUseCase(firstProvider.get().cast(), secondProvider.get().cast())
    }.cast()
}
