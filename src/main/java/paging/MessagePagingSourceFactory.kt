package paging

import app.injection.cast
import dagger.internal.Factory
import javax.inject.Provider

/** id 1: the paging source of a thread's messages, over a repository and the message mapper. */
class MessagePagingSourceFactory<T>(
    @JvmField val repositoryProvider: Provider<*>,
    @JvmField val mapperProvider: Provider<*>,
    @JvmField val id: Int
) : Factory<T> {
    override fun get(): T = when (id) {
        else -> MessagePagingSource(repositoryProvider.get().cast(), mapperProvider.get().cast())
    }.cast()
}
