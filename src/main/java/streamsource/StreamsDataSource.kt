/*
 * Page-keyed Paging source of one class's stream, whose keys are post offsets. loadInitial and
 * loadAfter both call fetch, which blocks on the remote call and records the network state and a
 * retry action. Every state change is reported through onStateChanged. A page shorter than the
 * requested size gives no next key, which ends the list.
 */
package streamsource

import androidx.paging.PageKeyedDataSource
import app.classwork.remote.ClassworkRemoteDataSource
import app.classwork.ui.StreamFilter
import app.classwork.ui.StreamItemUI
import kotlinx.coroutines.runBlocking
import responses.StreamPostResponse

/**
 * The posts of one class, filtered by [filter] on the server, a page at a time (keys are offsets).
 */
class StreamsDataSource(
    private val remote: ClassworkRemoteDataSource,
    private val classId: String,
    private val filter: StreamFilter,
    private val onStateChanged: (StreamsDataSource) -> Unit
) : PageKeyedDataSource<Int, StreamItemUI>() {

    /**
     * networkState follows the latest fetch; initialLoadState follows only the first page.
     */
    var networkState = NetworkState.LOADING
        private set
    var initialLoadState = NetworkState.LOADING
        private set

    private var retryAction: (() -> Unit)? = null

    override fun loadInitial(params: LoadInitialParams<Int>, callback: LoadInitialCallback<Int, StreamItemUI>) {
        // With no class selected, the list is empty and both states become LOADED without a
        // network call.
        if (classId.isEmpty()) {
            setStates(NetworkState.LOADED)
            callback.onResult(emptyList(), null, null)
            return
        }
        initialLoadState = NetworkState.LOADING
        // Retrying a failed first page invalidates this source, so a new one reloads from offset
        // 0.
        val posts = fetch(0, params.requestedLoadSize) { invalidate() }
        initialLoadState = if (posts == null) NetworkState.FAILED else NetworkState.LOADED
        onStateChanged(this)
        posts ?: return
        // Example: 30 requested and 30 received gives a next key of 30; 12 received gives null and
        // ends paging. The size counts raw posts, before unknown types are dropped.
        callback.onResult(posts.mapNotNull(StreamItemUIMapper::map), null, posts.size.takeIf { it == params.requestedLoadSize })
    }

    override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, StreamItemUI>) {}

    override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, StreamItemUI>) {
        // A failed page retries this same call with the same key and callback; on success the next
        // key is the offset plus the page size, for example 30 + 30 = 60.
        val posts = fetch(params.key, params.requestedLoadSize) { loadAfter(params, callback) } ?: return
        callback.onResult(posts.mapNotNull(StreamItemUIMapper::map), (params.key + posts.size).takeIf { posts.size == params.requestedLoadSize })
    }

    // One page of posts, or null after a failure (then retry runs onRetry).
    private fun fetch(offset: Int, limit: Int, onRetry: () -> Unit): List<StreamPostResponse>? {
        networkState = NetworkState.LOADING
        // Paging runs these loads off the main thread, so runBlocking waits there for the suspend
        // call; any thrown error becomes null.
        val response = runCatching { runBlocking { remote.fetchStream(classId, offset, limit, filter.name) } }.getOrNull()
        // A non-successful response or a null posts list both count as a failure.
        val posts = response?.body()?.posts?.takeIf { response.isSuccessful }
        retryAction = if (posts == null) onRetry else null
        networkState = if (posts == null) NetworkState.FAILED else NetworkState.LOADED
        onStateChanged(this)
        return posts
    }

    fun retry() {
        retryAction?.invoke()
    }

    private fun setStates(state: NetworkState) {
        networkState = state
        initialLoadState = state
        onStateChanged(this)
    }
}
