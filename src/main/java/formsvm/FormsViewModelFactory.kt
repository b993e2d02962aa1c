/*
 * Builds the forms list view model, passing the forms repository first and the organization
 * repository second.
 */
package formsvm

import app.injection.cast
import dagger.internal.Factory
import forms.FormsViewModel
import javax.inject.Provider

/** id 1: the forms list view model (forms repository, organization repository). */
class FormsViewModelFactory<T>(
    @JvmField val organizationRepositoryProvider: Provider<*>,
    @JvmField val repositoryProvider: Provider<*>,
    @JvmField val mapperProvider: Provider<*>,
    @JvmField val id: Int
) : Factory<T> {
    /**
     * The argument order follows FormsViewModel's constructor, not the order of this class's
     * fields.
     */
    override fun get(): T = FormsViewModel(repositoryProvider.get().cast(), organizationRepositoryProvider.get().cast()).cast()
}
