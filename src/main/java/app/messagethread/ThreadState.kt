package app.messagethread

/**
 * Options and kinds of a message in the options sheet: what was chosen (Select, Send, Delete,
 * Copy), whose message it is (OwnMessage, OtherMessage) and whether it may be deleted.
 */
enum class ThreadState {
    Select, Send, Delete, Copy,
    OwnMessage, OtherMessage,
    Deletable, NotDeletable
}
