package app.paging

import common.ResultState

/** The load states of a paged source: [initialState] for the first page, [networkState] for the pages after it. */
data class PageLoadState(
    val initialState: ResultState<Any>,
    val networkState: ResultState<Any>
) {
    val loadState: ResultState<Any> get() = networkState
    val status: ResultState<Any> get() = networkState
    val data: ResultState<Any> get() = initialState
}
