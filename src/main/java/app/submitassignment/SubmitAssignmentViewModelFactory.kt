/*
 * Builds a SubmitAssignmentViewModel from nine untyped providers. Each provider's value goes
 * through cast() into the constructor parameter at the same position, so the providers must be
 * given in constructor order. The finished view model is cast to T as well. create only forwards
 * its arguments, unchanged and in the same order, to the constructor.
 */
package app.submitassignment

import app.injection.cast
import dagger.internal.Factory
import javax.inject.Provider

/** The submit-assignment view model from its nine dependencies, in constructor order. */
class SubmitAssignmentViewModelFactory<T>(
    @JvmField val applicationProvider: Provider<*>,
    @JvmField val authRepositoryProvider: Provider<*>,
    @JvmField val submitAssignmentRepositoryProvider: Provider<*>,
    @JvmField val classesRepositoryProvider: Provider<*>,
    @JvmField val messageThreadRepositoryProvider: Provider<*>,
    @JvmField val roomsInfoRepositoryProvider: Provider<*>,
    @JvmField val mapperProvider: Provider<*>,
    @JvmField val attachmentsRepositoryProvider: Provider<*>,
    @JvmField val assignmentsRepositoryProvider: Provider<*>
) : Factory<T> {
    /**
     * Each call builds a new view model, and every provider's get runs once per call, in parameter
     * order.
     */
    override fun get(): T = SubmitAssignmentViewModel(
        applicationProvider.get().cast(),
        authRepositoryProvider.get().cast(),
        submitAssignmentRepositoryProvider.get().cast(),
        classesRepositoryProvider.get().cast(),
        messageThreadRepositoryProvider.get().cast(),
        roomsInfoRepositoryProvider.get().cast(),
        mapperProvider.get().cast(),
        attachmentsRepositoryProvider.get().cast(),
        assignmentsRepositoryProvider.get().cast()
    ).cast()

    companion object {
        // @JvmStatic lets Java callers reach create on the class itself rather than through
        // Companion.
        @JvmStatic
        fun <T> create(
            applicationProvider: Provider<*>,
            authRepositoryProvider: Provider<*>,
            submitAssignmentRepositoryProvider: Provider<*>,
            classesRepositoryProvider: Provider<*>,
            messageThreadRepositoryProvider: Provider<*>,
            roomsInfoRepositoryProvider: Provider<*>,
            mapperProvider: Provider<*>,
            attachmentsRepositoryProvider: Provider<*>,
            assignmentsRepositoryProvider: Provider<*>
        ): SubmitAssignmentViewModelFactory<T> = SubmitAssignmentViewModelFactory(
            applicationProvider, authRepositoryProvider, submitAssignmentRepositoryProvider,
            classesRepositoryProvider, messageThreadRepositoryProvider, roomsInfoRepositoryProvider,
            mapperProvider, attachmentsRepositoryProvider, assignmentsRepositoryProvider
        )
    }
}
