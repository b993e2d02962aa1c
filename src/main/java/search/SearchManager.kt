package search

import kotlinx.coroutines.CoroutineScope

/** Runs a screen's searches in [scope]; [search] loads the results for one query. */
class SearchManager(
    val scope: CoroutineScope,
    val search: suspend (String) -> Unit
)
