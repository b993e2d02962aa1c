/*
 * Creates an attachments repository on each get(), over an attachments api that the provided
 * Retrofit client generates.
 */
package attachmentsdata

import dagger.internal.Factory
import datasource.AttachmentsApi
import datasource.AttachmentsRepository
import javax.inject.Provider
import retrofit2.Retrofit

/** The attachments repository over the attachments api of the given Retrofit client. */
class AttachmentsRepositoryFactory(@JvmField val sourceProvider: Provider<*>) : Factory<AttachmentsRepository> {
    override fun get(): AttachmentsRepository =
        AttachmentsRepository((sourceProvider.get() as Retrofit).create(AttachmentsApi::class.java))

    companion object {
        // Static, so Java code can build the factory without going through the companion instance.
        @JvmStatic
        fun create(sourceProvider: Provider<*>): AttachmentsRepositoryFactory = AttachmentsRepositoryFactory(sourceProvider)
    }
}
