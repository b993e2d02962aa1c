package app.paging

import androidx.lifecycle.LiveData
import androidx.paging.PagedList
import common.ResultState

/** A paged list with its load states and actions. */
class Listing<T : Any>(
    val pagedList: LiveData<PagedList<T>>,
    val refreshState: LiveData<ResultState<Any>>,
    val networkState: LiveData<ResultState<Any>>,
    /** Reloads the list from the first page. */
    val refresh: () -> Unit,
    /** Repeats the load that failed. */
    val retry: () -> Unit,
    /** Drops the current source, so the list reloads from a new one. */
    val invalidate: () -> Unit
) {
    val reload: () -> Unit
        get() = invalidate
}
