package app.paging

import common.DiningState

/** The load states of a paged source: [initialState] for the first page, [networkState] for the pages after it. */
data class PageLoadState(
    val initialState: DiningState<Any>,
    val networkState: DiningState<Any>
) {
    val loadState: DiningState<Any> get() = networkState
    val status: DiningState<Any> get() = networkState
    val data: DiningState<Any> get() = initialState
}
