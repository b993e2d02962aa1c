package messages

/** A conversation (message thread) as the messages list gets it; [title] may be missing. */
data class ConversationModel(
    val id: Long = 0L,
    val title: String? = null,
    val participantUserGroup: String = "",
    val participantName: String = ""
)
