package chat

/**
 * A class resource (an assignment, ...) shared with a message.
 */
data class ResourceReference(
    val id: String,
    val text: String,
    val type: ResourceType
)
