package threads

/**
 * Asks for the thread with [id], as the inbox opens it from a notification or a link.
 */
data class ThreadRequest(val id: String)
