package app.home.mapper

import feed.FeedListItem

/** Maps the home feed API's answers to what the home screen shows. */
class HomeMapper {

    /** Feeds without items are not shown. */
    fun toVisible(feeds: List<FeedListItem>): List<FeedListItem> = feeds.filter { it.items.isNotEmpty() }
}
