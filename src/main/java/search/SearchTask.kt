package search

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** One search for [query], launched in the manager's scope. */
class SearchTask(
    private val query: String,
    private val manager: SearchManager,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        manager.search(query)
    }
}
