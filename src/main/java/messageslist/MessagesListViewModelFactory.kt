package messageslist

import app.injection.cast
import dagger.internal.Factory
import javax.inject.Provider
import messages.MessagesViewModel
import threads.ThreadMapper

/** The inbox view model: thread repository, rooms info (the inbox use case's source) and thread mapper. */
class MessagesListViewModelFactory<T>(
    @JvmField val messagesRepositoryProvider: Provider<*>,
    @JvmField val inboxUseCaseProvider: Provider<*>,
    @JvmField val userRepositoryProvider: Provider<*>,
    @JvmField val analyticsTrackerProvider: Provider<*>
) : Factory<T> {
    override fun get(): T = MessagesViewModel(
        messagesRepositoryProvider.get().cast(),
        inboxUseCaseProvider.get().cast(),
        ThreadMapper()
    ).cast()
}
