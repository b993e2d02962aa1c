package badges

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import stream.StreamsCount

/**
 * The badge counts of a class (number of posts of a kind); [retrieveBadgesCount] refreshes them.
 */
class BadgesNotifier(private val api: BadgesApi) {

    private val badgesState = MutableStateFlow(StreamsCount())
    val badgesCount: Flow<StreamsCount> = badgesState

    /**
     * A class id that is empty (no class selected) or a failed call keeps the last count.
     */
    fun retrieveBadgesCount(classId: String, type: String, scope: CoroutineScope) {
        if (classId.isEmpty()) return
        scope.launch {
            runCatching { api.fetchBadgesCount(classId, type) }
                .getOrNull()
                ?.takeIf { it.isSuccessful }
                ?.body()
                ?.let { badgesState.value = it }
        }
    }
}
