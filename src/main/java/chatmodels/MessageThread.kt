package chatmodels

/**
 * A stored chat thread.
 */
data class MessageThread(
    val backendId: String,
    val name: String = "",
    val unreadCount: Int = 0
)
