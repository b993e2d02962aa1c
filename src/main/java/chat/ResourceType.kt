package chat

/**
 * The kind of resource a message shares.
 */
enum class ResourceType {
    RESOURCE_TYPE_UNSPECIFIED,
    RESOURCE_TYPE_ASSIGNMENT,
    RESOURCE_TYPE_ASSESSMENT,
    RESOURCE_TYPE_ANNOUNCEMENT
}
