package chat

/**
 * The members of the loaded thread.
 */
data class ThreadRecipients(val recipients: List<Recipient> = emptyList())
