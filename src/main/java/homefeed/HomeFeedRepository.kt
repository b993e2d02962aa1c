package homefeed

import feed.FeedListItem
import kotlinx.coroutines.flow.Flow

/** The home screen's feed. */
interface HomeFeedRepository {

    fun getVisibleOrgFeed(): Flow<List<FeedListItem>>
}
