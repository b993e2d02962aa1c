package submission

import app.injection.cast
import dagger.internal.Factory
import javax.inject.Provider

/** id 4: the submit-assignment repository (its service and mapper come from the providers). */
class SubmissionRepositoryFactory<T>(
    @JvmField val serviceProvider: Provider<*>,
    @JvmField val mapperProvider: Provider<*>,
    @JvmField val id: Int
) : Factory<T> {
    override fun get(): T = when (id) {
        else -> SubmitAssignmentRepository(serviceProvider.get().cast())
    }.cast()
}
