package stream

/**
 * The number of posts of the class stream, shown as a badge and over the list.
 */
data class StreamsCount(val count: Int = 0)
