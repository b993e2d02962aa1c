package com.branelor.chat.message_thread.provider.domain.models

import chat.ResourceReference
import chatmodels.MessageFlag
import com.branelor.attachments.provider.domain.Attachment
import messaging.MessageSender

/**
 * A chat message. [status]: 1 sending, 2 failed, 3 sent.
 */
data class Message(
    val guid: String,
    val threadId: String,
    val createdAt: String,
    val sender: MessageSender,
    val shareResource: ResourceReference?,
    val text: String,
    val status: Int,
    val flagged: Boolean = false,
    // Null when the server's message has none.
    val attachments: List<Attachment>? = null,
    // The moderation of a flag, when the server's message has one.
    val flagDetails: MessageFlag? = null
)
