package livefeed

import feed.FeedItem
import java.io.Serializable

/** One post of the live feed (an organization's text and photos). */
data class LiveFeedItem(
    val id: Long = 0L,
    val organizationId: Long = 0L,
    val organizationName: String = "",
    val text: String = "",
    val images: List<String> = emptyList(),
    val date: String = ""
) : FeedItem, Serializable {
    override val baseId: String
        get() = "live_feed_$id"
}
