package messageslist

/**
 * Access to the stored inbox metadata (threads) of the messages database.
 */
interface MessagesListDao
