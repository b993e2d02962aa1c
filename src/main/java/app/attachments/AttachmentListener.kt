package app.attachments

import com.branelor.attachments.provider.domain.Attachment

/** Taps on an attachment of a list: the attachment itself, or its options button. */
interface AttachmentListener {
    fun onAttachmentClick(attachment: Attachment)

    fun onAttachmentAction(attachment: Attachment)
}
