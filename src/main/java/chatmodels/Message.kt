package chatmodels

/**
 * A stored message with its thread's backend id.
 */
data class Message(
    val entity: MessageEntity,
    val chatThreadBackendId: String
)
