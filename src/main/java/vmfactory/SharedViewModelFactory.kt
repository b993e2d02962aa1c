package vmfactory

import app.documents.DocumentDetailsViewModel
import app.injection.cast
import app.staff.StaffViewModel
import dagger.internal.Factory
import javax.inject.Provider

/**
 * A view model from up to three providers. id 1: document details (file-info use case, ui mapper,
 * dispatcher); any other id: the staff directory (organization repository, staff use case).
 */
class SharedViewModelFactory<T>(
    @JvmField val firstProvider: Provider<*>,
    @JvmField val secondProvider: Provider<*>,
    @JvmField val thirdProvider: Provider<*>,
    @JvmField val id: Int
) : Factory<T> {
    override fun get(): T = when (id) {
        1 -> DocumentDetailsViewModel(firstProvider.get().cast(), secondProvider.get().cast(), thirdProvider.get().cast())
        else -> StaffViewModel(firstProvider.get().cast(), secondProvider.get().cast())
    }.cast()
}
