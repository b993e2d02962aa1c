package app.feed.mapper

import app.feed.repository.CombinedFeedResponse
import feed.FeedItem
import livefeed.LiveFeedItem
import com.branelor.media.news.ui.model.NewsUI

/** Merges a page's news and posts into the feed's rows, newest first. */
class CombinedFeedMapper {

    fun toFeedItems(response: CombinedFeedResponse): List<FeedItem> =
        (response.news + response.posts).sortedByDescending { dateOf(it) }

    private fun dateOf(item: FeedItem): String = when (item) {
        is NewsUI -> item.date
        is LiveFeedItem -> item.date
        else -> ""
    }
}
