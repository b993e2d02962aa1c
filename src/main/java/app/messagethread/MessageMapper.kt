/*
 * Converts messages between the domain Message and MessageUI in both directions, and turns a chat
 * Recipient into a RecipientUI row with a display name and a role label.
 */
package app.messagethread

import chat.Recipient
import com.branelor.juniata.R
import com.branelor.chat.message_thread.provider.domain.models.Message
import com.branelor.rooms.message_thread.ui.models.MessageUI
import com.branelor.rooms.message_thread.ui.models.RecipientUI
import messaging.MessageSender

/**
 * Maps chat messages and members between their domain and UI forms.
 */
class MessageMapper {

    /**
     * Only the fields that MessageUI holds come back. shareResource is null, the sender's two
     * trailing fields are empty, and no flag values or ownership are passed, so a message mapped
     * to UI and back loses them.
     */
    fun toDomain(message: MessageUI): Message =
        Message(
            guid = message.id,
            threadId = message.threadId,
            createdAt = message.createdAt,
            sender = MessageSender(
                message.senderPersonId,
                message.senderId,
                message.senderFirstName,
                message.senderLastName,
                "",
                ""
            ),
            shareResource = null,
            text = message.text,
            status = message.status,
            attachments = message.attachments
        )

    /**
     * A message counts as the user's own when [userId] wrote it.
     */
    fun toUI(message: Message, userId: String): MessageUI =
        MessageUI(
            id = message.guid,
            threadId = message.threadId,
            text = message.text,
            createdAt = message.createdAt,
            senderId = message.sender.userId,
            senderPersonId = message.sender.personId,
            senderFirstName = message.sender.firstName,
            senderLastName = message.sender.lastName,
            status = message.status,
            isOwnMessage = message.sender.userId == userId,
            flagged = message.flagged,
            flagDetails = message.flagDetails?.run { MessageUI.FlagDetailsUI(messageFlagId, resolvedAt, resolutionType) } ?: MessageUI.FlagDetailsUI(),
            attachments = message.attachments.orEmpty()
        )

    /**
     * fullName joins the first and last names with a space and then trims, so "Ana" with ""
     * becomes "Ana" with no trailing space.
     */
    fun toRecipientUI(recipient: Recipient): RecipientUI =
        RecipientUI(
            id = recipient.id,
            fullName = "${recipient.firstName} ${recipient.lastName}".trim(),
            role = when (recipient.role) {
                // Only codes 1 and 2 get the staff and guardian labels; every other code,
                // including 0, falls through to the student label.
                1 -> R.string.staff_type
                2 -> R.string.member_role_guardian
                else -> R.string.member_role_student
            },
            avatarUrl = recipient.avatarUrl
        )
}
