package chatmodels

/**
 * The resource (assignment, ...) a stored message is tied to.
 */
data class MessageAssociation(
    val id: String? = null,
    val title: String? = null,
    val type: String? = null
)
