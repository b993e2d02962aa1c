/*
 * Emits the organization feed from the home feed API, with feeds that have no items dropped by the
 * mapper. Any failure, in the call or in the mapping, emits an empty list instead.
 */
package app.home.data

import app.home.feed.HomeFeed
import app.home.mapper.HomeMapper
import feed.FeedListItem
import homefeed.HomeFeedRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

/** The home feed repository; a failed load gives no feeds. */
class HomeRepository(
    private val homeFeed: HomeFeed,
    private val mapper: HomeMapper
) : HomeFeedRepository {

    override fun getVisibleOrgFeed(): Flow<List<FeedListItem>> =
        flow { emit(mapper.toVisible(homeFeed.getVisibleOrgFeed())) }
            .catch { emit(emptyList()) }
}
