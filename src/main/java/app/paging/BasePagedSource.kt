/*
 * Adapts a request that emits ResultState pages into PageKeyedDataSource loading. Subclasses
 * supply load plus getters for a page's items, total pages and current page. loadInitial starts
 * from initialKey, loadAfter follows the key that nextKey derives, and each outcome is posted to
 * initialState or networkState for the UI. A failed load stores itself as retryAction for retry to
 * run once.
 */
package app.paging

import androidx.lifecycle.MutableLiveData
import androidx.paging.PageKeyedDataSource
import common.ResultState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

/** A page-keyed source over a request that returns whole pages of type [T]. */
abstract class BasePagedSource<K : Any, T> : PageKeyedDataSource<K, Any>() {

    /**
     * initialState tracks the first page and networkState tracks every later page. Both are set
     * with postValue, which works from the paging thread.
     */
    val initialState = MutableLiveData<ResultState<Any>>()
    val networkState = MutableLiveData<ResultState<Any>>()

    /** The key of the first page, set by the factory. */
    var initialKey: K? = null

    /**
     * Holds only the most recent failed load; any success clears it.
     */
    private var retryAction: (() -> Unit)? = null

    abstract fun load(key: K, size: Int): Flow<ResultState<T>>

    abstract fun getItems(data: T): List<*>

    abstract fun getTotalPages(data: T): Int

    abstract fun getCurrentPage(data: T): Int

    fun retry() {
        val action = retryAction
        retryAction = null
        // The action is cleared before it runs, so a retry that fails again stores a fresh action
        // instead of the old one running twice.
        action?.invoke()
    }

    /** The page after [data], or null on the last page. */
    @Suppress("UNCHECKED_CAST")
    private fun nextKey(data: T): K? {
        val current = getCurrentPage(data)
        // Assumes integer page keys. For example, current page 2 with total 5 gives key 3, while
        // current page 5 gives null and paging stops.
        return if (current < getTotalPages(data)) (current + 1) as K else null
    }

    /** Waits for the first state that is not Loading. */
    private fun fetch(key: K, size: Int): ResultState<T> =
        runBlocking { load(key, size).first { it !is ResultState.Loading } }

    override fun loadInitial(params: LoadInitialParams<K>, callback: LoadInitialCallback<K, Any>) {
        // Without a key the callback is never called, and the initial load stays pending.
        val key = initialKey ?: return
        initialState.postValue(ResultState.Loading())
        // Blocks the paging thread until the flow yields a state that is not Loading.
        val state = fetch(key, params.requestedLoadSize)
        val data = state.data
        if (state is ResultState.Success && data != null) {
            retryAction = null
            initialState.postValue(ResultState.Success(Unit))
            // Null items are dropped, and there is no previous key because pages are only
            // appended.
            callback.onResult(getItems(data).filterNotNull(), null, nextKey(data))
        } else {
            // The retry reuses the same params and callback, so a later success completes the
            // original pending load.
            retryAction = { loadInitial(params, callback) }
            // Only an Error state carries a message. Any other failed outcome, including a Success
            // with null data, posts a Failure with a null message.
            initialState.postValue(ResultState.Failure(message = (state as? ResultState.Error)?.message))
        }
    }

    override fun loadAfter(params: LoadParams<K>, callback: LoadCallback<K, Any>) {
        networkState.postValue(ResultState.Loading())
        val state = fetch(params.key, params.requestedLoadSize)
        val data = state.data
        if (state is ResultState.Success && data != null) {
            retryAction = null
            networkState.postValue(ResultState.Success(Unit))
            callback.onResult(getItems(data).filterNotNull(), nextKey(data))
        } else {
            retryAction = { loadAfter(params, callback) }
            networkState.postValue(ResultState.Failure(message = (state as? ResultState.Error)?.message))
        }
    }

    override fun loadBefore(params: LoadParams<K>, callback: LoadCallback<K, Any>) {
        // Pages are only appended.
    }
}
