package feed

import feeditem.FeedItem

/** One feed of the home screen (an organization's), shown as a snap carousel of its items. */
data class FeedListItem(
    val id: Long = 0L,
    val name: String? = null,
    val items: List<FeedItem> = emptyList()
)
