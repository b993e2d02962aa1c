package app.feed.repository

import com.branelor.media.news.ui.model.NewsUI
import livefeed.LiveFeedItem

/** One page of the combined feed. */
data class CombinedFeedResponse(
    val news: List<NewsUI> = emptyList(),
    val posts: List<LiveFeedItem> = emptyList()
)
