package attachments

import com.branelor.attachments.provider.domain.Attachment

/**
 * Maps attachments to the form the class screens show.
 */
class AttachmentsUIDataMapper {
    fun map(attachment: Attachment): AttachmentUI =
        AttachmentUI(
            id = attachment.id,
            name = attachment.name,
            url = attachment.url,
            mimeType = attachment.mime_type,
            type = attachment.type
        )
}
