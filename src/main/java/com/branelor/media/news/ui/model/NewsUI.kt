package com.branelor.media.news.ui.model

import java.io.Serializable

/** One news article as the news list and details show it; [date] is "yyyy-MM-dd HH:mm:ss". */
data class NewsUI(
    val id: Long = 0L,
    val title: String = "",
    val content: String = "",
    val imageUrl: String = "",
    val date: String = ""
) : Serializable, feed.FeedItem {
    /** Its row id in the combined feed. */
    override val baseId: String
        get() = "news_$id"
}
