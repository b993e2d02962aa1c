package filter

/** The list a filter result applies to. */
enum class FilterType {
    STAFF, LIVE_FEED, EVENTS, ATHLETICS
}
