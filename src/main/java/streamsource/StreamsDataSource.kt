package streamsource

import androidx.paging.PageKeyedDataSource
import app.classwork.remote.ClassworkRemoteDataSource
import app.classwork.ui.StreamFilter
import app.classwork.ui.StreamItemUI
import kotlinx.coroutines.runBlocking

/**
 * The posts of one class, filtered by [filter]. The stream comes in one page.
 */
class StreamsDataSource(
    private val remote: ClassworkRemoteDataSource,
    private val classId: String,
    private val filter: StreamFilter,
    private val onStateChanged: (StreamsDataSource) -> Unit
) : PageKeyedDataSource<Int, StreamItemUI>() {

    var networkState = NetworkState.LOADING
        private set
    var initialLoadState = NetworkState.LOADING
        private set

    private var retryAction: (() -> Unit)? = null

    override fun loadInitial(params: LoadInitialParams<Int>, callback: LoadInitialCallback<Int, StreamItemUI>) {
        if (classId.isEmpty()) {
            setStates(NetworkState.LOADED)
            callback.onResult(emptyList(), null, null)
            return
        }
        setStates(NetworkState.LOADING)
        val items = runCatching { runBlocking { remote.fetchStream(classId) } }
            .getOrNull()
            ?.takeIf { it.isSuccessful }
            ?.body()
            ?.posts
            ?.mapNotNull(StreamItemUIMapper::map)
            ?.filter(::matches)
        if (items == null) {
            retryAction = { invalidate() }
            setStates(NetworkState.FAILED)
        } else {
            retryAction = null
            setStates(NetworkState.LOADED)
            callback.onResult(items, null, null)
        }
    }

    override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, StreamItemUI>) {}

    override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, StreamItemUI>) {}

    fun retry() {
        retryAction?.invoke()
    }

    private fun matches(item: StreamItemUI): Boolean =
        when (filter) {
            StreamFilter.ALL_POSTS -> true
            StreamFilter.ANNOUNCEMENTS -> item is StreamItemUI.AnnouncementUI
            StreamFilter.CLASSWORK -> item !is StreamItemUI.AnnouncementUI
        }

    private fun setStates(state: NetworkState) {
        networkState = state
        initialLoadState = state
        onStateChanged(this)
    }
}
