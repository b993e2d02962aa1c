package chat

/**
 * A chat thread as the server returns it.
 */
data class ChatThread(
    val id: String = "",
    val name: String = "",
    val recipients: List<Recipient> = emptyList()
)
