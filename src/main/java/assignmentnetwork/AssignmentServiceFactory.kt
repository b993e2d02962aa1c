package assignmentnetwork

import app.injection.cast
import assignments.AssignmentsApi
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider
import retrofit2.Retrofit

/** Built with a module instance; id 3: the assignments api of the given client (Rooms API or submission). */
class AssignmentServiceFactory<T>(
    @JvmField val module: Any,
    @JvmField val retrofitProvider: Provider<*>,
    @JvmField val id: Int
) : Factory<T> {
    override fun get(): T = Preconditions.checkNotNullFromProvides((retrofitProvider.get() as Retrofit).create(AssignmentsApi::class.java)).cast()
}
