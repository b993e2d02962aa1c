package messaging

/**
 * The author of a message.
 */
data class MessageSender(
    val personId: String,
    val userId: String,
    val firstName: String,
    val lastName: String,
    val avatarUrl: String,
    val thumbnailUrl: String
)
