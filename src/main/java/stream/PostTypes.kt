package stream

/**
 * The post type of a stream item's view type (2 announcement, 3 assignment, 4 assessment), as the
 * server and the messages name it.
 */
fun postTypeName(viewType: Int): String =
    when (viewType) {
        2 -> "announcement"
        3 -> "assignment"
        4 -> "assessment"
        else -> "post"
    }
