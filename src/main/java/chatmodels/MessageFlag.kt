package chatmodels

/**
 * The moderation flag of a stored message.
 */
data class MessageFlag(
    val status: String? = null,
    val messageFlagId: String? = null,
    val resolvedAt: String? = null,
    val resolutionType: String? = null
)
