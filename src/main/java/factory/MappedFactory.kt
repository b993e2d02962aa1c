package factory

import app.attachments.AttachmentsDialogViewModel
import app.injection.cast
import app.athletics.data.AthleticsDataSourceFactory
import dagger.internal.Factory
import javax.inject.Provider
import staffdomain.StaffUseCase

/**
 * A value built from a source and a mapper. id 1: the attachments dialog view model; 2: the
 * athletics use case (the paged source over the athletics repository); any other id: the staff use case.
 */
class MappedFactory<T>(
    @JvmField val sourceProvider: Provider<*>,
    @JvmField val mapperProvider: Provider<*>,
    @JvmField val id: Int
) : Factory<T> {
    override fun get(): T = when (id) {
        1 -> AttachmentsDialogViewModel(sourceProvider.get().cast(), mapperProvider.get().cast())
        2 -> AthleticsDataSourceFactory(sourceProvider.get().cast())
        else -> StaffUseCase(sourceProvider.get().cast(), mapperProvider.get().cast())
    }.cast()
}
