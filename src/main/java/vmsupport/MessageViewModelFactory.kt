/*
 * Dagger factory that builds a new MessageDetailsViewModel on each get(), taking one value from
 * each of its three providers and casting it to the needed type.
 */
package vmsupport

import app.injection.cast
import dagger.internal.Factory
import javax.inject.Provider
import thread.MessageDetailsViewModel

/** id 2: the message details view model (messages repository, thread repository, mapper). */
class MessageViewModelFactory<T>(
    @JvmField val messagesRepositoryProvider: Provider<*>,
    @JvmField val threadRepositoryProvider: Provider<*>,
    @JvmField val mapperProvider: Provider<*>,
    @JvmField val id: Int
) : Factory<T> {
    /**
     * Every id reaches the else branch, so the id does not change what is built.
     */
    override fun get(): T = when (id) {
        else -> MessageDetailsViewModel(
            messagesRepositoryProvider.get().cast(),
            threadRepositoryProvider.get().cast(),
            mapperProvider.get().cast()
        )
    }.cast()
}
