package app.paging

import common.ResultState

/** The load [status] of a list and the action of its retry (and pull-to-refresh). */
data class ListState(
    val status: ResultState<Any>? = null,
    val onRetry: () -> Unit = {}
)
