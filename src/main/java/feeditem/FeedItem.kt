package feeditem

import java.io.Serializable

/** One card of a home feed (a post or an article of an organization). */
data class FeedItem(
    val id: Long = 0L,
    val title: String? = null,
    val description: String? = null,
    val imageUrl: String? = null,
    val date: String? = null
) : Serializable
