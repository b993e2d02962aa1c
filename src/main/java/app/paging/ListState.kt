package app.paging

import common.DiningState

/** The load [status] of a list and the action of its retry (and pull-to-refresh). */
data class ListState(
    val status: DiningState<Any>? = null,
    val onRetry: () -> Unit = {}
)
