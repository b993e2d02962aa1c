/*
 * Loads pages numbered from 1 through the suspend fetch function. Each fetch blocks the paging
 * thread with runBlocking. Every load reports Loading, then Success or Failure, on refreshState,
 * networkState and the optional shared states. When fetch throws, loadInitial and loadAfter keep a
 * closure in retryAction that repeats the same request, and retry runs it once. An empty page
 * gives a null next key, which ends the list, and loadBefore does nothing, so the list only grows
 * at the end.
 */
package app.paging

import androidx.lifecycle.MutableLiveData
import androidx.paging.PageKeyedDataSource
import common.ResultState
import kotlinx.coroutines.runBlocking

/** A source of numbered pages (from 1) over [fetch]; an empty page ends the list. */
class ListPageSource<T : Any>(
    private val fetch: suspend (page: Int, size: Int) -> List<T>,
    private val states: MutableLiveData<PageLoadState>? = null
) : PageKeyedDataSource<Int, T>() {

    val refreshState = MutableLiveData<ResultState<Any>>()
    val networkState = MutableLiveData<ResultState<Any>>()

    private var retryAction: (() -> Unit)? = null

    /**
     * The action is cleared before it runs, so a retry that fails again stores its own new
     * closure. Calling retry again with no new failure does nothing.
     */
    fun retry() {
        val action = retryAction
        retryAction = null
        action?.invoke()
    }

    /**
     * A null argument leaves that state as it is. The combined PageLoadState then falls back to
     * the last value held, and to Success(Unit) if none was ever set.
     */
    private fun post(initial: ResultState<Any>?, network: ResultState<Any>?) {
        initial?.let { refreshState.postValue(it) }
        network?.let { networkState.postValue(it) }
        states?.postValue(
            PageLoadState(
                initial ?: refreshState.value ?: ResultState.Success(Unit),
                network ?: networkState.value ?: ResultState.Success(Unit)
            )
        )
    }

    override fun loadInitial(params: LoadInitialParams<Int>, callback: LoadInitialCallback<Int, T>) {
        post(ResultState.Loading(), ResultState.Loading())
        try {
            val items = runBlocking { fetch(1, params.requestedLoadSize) }
            retryAction = null
            post(ResultState.Success(items), ResultState.Success(items))
            // The first load asks for several pages at once, so the next page number follows them.
            val pagesLoaded = maxOf(1, params.requestedLoadSize / PAGE_SIZE)
            // With requestedLoadSize 60, pagesLoaded is 60 / 20 = 3 and the next key is 4. With
            // 10, pagesLoaded is maxOf(1, 0) = 1 and the next key is 2.
            callback.onResult(items, null, if (items.isEmpty()) null else pagesLoaded + 1)
        } catch (e: Exception) {
            retryAction = { loadInitial(params, callback) }
            post(ResultState.Failure(message = e.message), ResultState.Failure(message = e.message))
        }
    }

    override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, T>) {
        post(null, ResultState.Loading())
        try {
            val items = runBlocking { fetch(params.key, params.requestedLoadSize) }
            retryAction = null
            post(null, ResultState.Success(items))
            callback.onResult(items, if (items.isEmpty()) null else params.key + 1)
        } catch (e: Exception) {
            retryAction = { loadAfter(params, callback) }
            post(null, ResultState.Failure(message = e.message))
        }
    }

    override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, T>) {
        // Lists only grow at the end.
    }

    companion object {
        /** The page size that the screens configure. */
        const val PAGE_SIZE = 20
    }
}
