package feed

/** A row of the combined feed (a news article or a live-feed post). */
interface FeedItem {
    val baseId: String
}
