package com.branelor.rooms.message_thread.ui.models

import com.branelor.attachments.provider.domain.Attachment
import java.io.Serializable

/**
 * A message as the thread shows it. [status]: 1 sending, 2 failed, 3 sent.
 */
data class MessageUI(
    val id: String,
    val threadId: String = "",
    val text: String = "",
    val createdAt: String = "",
    val senderId: String = "",
    val senderPersonId: String = "",
    val senderFirstName: String = "",
    val senderLastName: String = "",
    val status: Int = 3,
    val isOwnMessage: Boolean = false,
    val flagged: Boolean = false,
    val flagDetails: FlagDetailsUI = FlagDetailsUI(),
    // Not kept when the message is saved in a bundle (report arguments).
    @Transient val attachments: List<Attachment> = emptyList()
) : Serializable {
    data class FlagDetailsUI(
        val messageFlagId: String? = null,
        val resolvedAt: String? = null,
        val resolutionType: String? = null
    ) : Serializable
}
