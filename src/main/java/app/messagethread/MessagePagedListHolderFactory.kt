package app.messagethread

import app.injection.cast
import dagger.internal.Factory
import javax.inject.Provider

/** The holder of a thread's paged messages, over the paging source provider. */
class MessagePagedListHolderFactory<T>(@JvmField val pagingSourceProvider: Provider<*>) : Factory<T> {
    override fun get(): T = MessagePagedListHolder(pagingSourceProvider.get()).cast()
}
