/*
 * getMessages builds a live, paged list of one thread's messages. A Factory holds a loader that
 * filters the repository's current messages by thread id and maps them using the current user's
 * id. Each Source it creates holds a snapshot of that list and serves it by position in pages of
 * 50. A coroutine in the caller's scope invalidates the newest Source whenever the repository's
 * messages emit, which makes LivePagedListBuilder ask the factory for a fresh snapshot.
 */
package app.messagethread

import androidx.lifecycle.LiveData
import androidx.paging.DataSource
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import androidx.paging.PositionalDataSource
import com.branelor.rooms.message_thread.ui.models.MessageUI
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import messagethread.MessageThreadRepository
import rooms.RoomsInfoRepository

/**
 * Pages the messages of a thread out of the repository; the list reloads whenever the
 * repository's messages change.
 */
class ChatDataSource(
    private val repository: MessageThreadRepository,
    private val mapper: MessageMapper,
    private val roomsInfoRepository: RoomsInfoRepository
) {

    class MessagesPage(val pagedList: LiveData<PagedList<MessageUI>>)

    fun getMessages(threadId: String, scope: CoroutineScope): MessagesPage {
        val factory = Factory {
            // The user id is read on every create rather than once, so a changed id takes effect
            // on the next reload.
            val userId = roomsInfoRepository.roomsInfo.value.userId
            repository.messages.value
                .filter { it.threadId == threadId }
                .map { mapper.toUI(it, userId) }
        }
        scope.launch {
            // This collect keeps running while the flow is active, and cancelling the caller's
            // scope stops the reloads.
            repository.messages.collect { factory.invalidate() }
        }
        return MessagesPage(LivePagedListBuilder(factory, PAGE_SIZE).build())
    }

    private class Factory(private val load: () -> List<MessageUI>) : DataSource.Factory<Int, MessageUI>() {
        /**
         * Only the latest source is kept because invalidating it is what makes the builder call
         * create again.
         */
        private var current: Source? = null

        override fun create(): DataSource<Int, MessageUI> = Source(load()).also { current = it }

        fun invalidate() {
            current?.invalidate()
        }
    }

    private class Source(private val items: List<MessageUI>) : PositionalDataSource<MessageUI>() {
        override fun loadInitial(params: LoadInitialParams, callback: LoadInitialCallback<MessageUI>) {
            val position = computeInitialLoadPosition(params, items.size)
            val size = computeInitialLoadSize(params, position, items.size)
            // Start position and size are clamped to the snapshot. For example, with 200 messages
            // and the default hint of three pages, items 0 to 149 load first and loadRange serves
            // the rest.
            callback.onResult(items.subList(position, position + size), position, items.size)
        }

        override fun loadRange(params: LoadRangeParams, callback: LoadRangeCallback<MessageUI>) {
            // The end is capped at the list size, so the last page may be short; for example,
            // start 150 and size 50 over 170 items returns items 150 to 169.
            val end = minOf(params.startPosition + params.loadSize, items.size)
            callback.onResult(items.subList(params.startPosition, end))
        }
    }

    companion object {
        private const val PAGE_SIZE = 50
    }
}
