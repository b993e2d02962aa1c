package chat

/**
 * A member of a chat thread.
 */
data class Recipient(
    val id: String = "",
    val firstName: String = "",
    val lastName: String = "",
    val role: Int = 0,
    val avatarUrl: String = ""
)
