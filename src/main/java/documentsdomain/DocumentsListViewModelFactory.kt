/*
 * Dagger-style factory that builds a documents list view model from three providers and a new
 * DocumentsMapper.
 */
package documentsdomain

import app.documents.DocumentsListViewModel
import app.injection.cast
import dagger.internal.Factory
import documents.mapper.DocumentsMapper
import javax.inject.Provider

/** The documents list view model: repository, classes repository, organization repository. */
class DocumentsListViewModelFactory<T>(
    @JvmField val repositoryProvider: Provider<*>,
    @JvmField val userRepositoryProvider: Provider<*>,
    @JvmField val organizationRepositoryProvider: Provider<*>
) : Factory<T> {
    /**
     * Each get makes a new view model; the provider values are passed on through cast in
     * constructor order.
     */
    override fun get(): T = DocumentsListViewModel(
        repositoryProvider.get().cast(),
        userRepositoryProvider.get().cast(),
        organizationRepositoryProvider.get().cast(),
        DocumentsMapper()
    ).cast()
}
