package ui

/** A conversation as a row of the messages list shows it. */
data class ConversationItem(
    val id: Long = 0L,
    val title: String = "",
    val participantUserGroup: String = "",
    val participantName: String = ""
)
