package pagination

import androidx.lifecycle.LiveData
import androidx.paging.PagedList

/**
 * A paged list with its load states and the actions that reload it.
 */
data class PagedResult<T : Any, S>(
    val pagedList: LiveData<PagedList<T>>,
    val itemsMapping: LiveData<S>,
    val loadState: LiveData<S>,
    val retry: () -> Unit,
    val refresh: () -> Unit,
    val clear: () -> Unit
)
