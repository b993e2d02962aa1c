package app.messagethread

/**
 * Ids of the messages whose flag the user removed during this session.
 */
class FlagManager {
    private val removedFlags = mutableSetOf<String>()

    fun markRemoved(messageId: String) {
        removedFlags.add(messageId)
    }

    fun isRemoved(messageId: String): Boolean = messageId in removedFlags
}
