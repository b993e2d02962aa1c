package chatmodels

import com.branelor.attachments.provider.domain.Attachment

/**
 * A chat message as stored in the messages database (table MessageEntity). [id] is the local row
 * id (0 for a new row), [backendId] the server's id, [messageId] the client guid.
 */
data class MessageEntity(
    val id: Int = 0,
    val messageId: String? = null,
    val backendId: String? = null,
    val chatThreadId: String? = null,
    val content: String? = null,
    val createdAt: String? = null,
    val attachments: List<Attachment> = emptyList(),
    val status: Int = 0,
    val createdBy: String? = null,
    val flagged: Boolean = false,
    val flagId: String? = null,
    val messageType: String? = null,
    val association: MessageAssociation? = null,
    val flag: MessageFlag? = null
)
