package attachmentdata

import app.injection.cast
import assignments.AssignmentsRepository
import dagger.internal.Factory
import javax.inject.Provider

/** id 0: the assignments repository that the submit-assignment view models read their files from. */
class AttachmentRepositoryFactory<T>(
    @JvmField val apiProvider: Provider<*>,
    @JvmField val mapperProvider: Provider<*>,
    @JvmField val id: Int
) : Factory<T> {
    override fun get(): T = AssignmentsRepository(apiProvider.get().cast()).cast()
}
