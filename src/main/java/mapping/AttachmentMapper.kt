/*
 * Turns an attachment API response into the domain Attachment, copying its fields and deriving the
 * attachment kind from the MIME type through FileType.
 */
package mapping

import com.branelor.attachments.provider.domain.Attachment
import com.branelor.attachments.provider.domain.AttachmentType
import filetype.FileType
import model.AttachmentResponse

class AttachmentMapper {

    /**
     * Every field except type is copied unchanged.
     */
    fun toAttachment(response: AttachmentResponse): Attachment =
        Attachment(
            id = response.id,
            name = response.name,
            url = response.url,
            mime_type = response.mime_type,
            presigned_url = response.presigned_url,
            type = toType(response.mime_type),
            status = response.status
        )

    /**
     * The when has no else branch, so adding a FileType value stops compilation until it is mapped
     * here.
     */
    private fun toType(mimeType: String): AttachmentType =
        when (FileType.fromMIMEType(mimeType)) {
            FileType.IMAGE -> AttachmentType.IMAGE
            FileType.PDF -> AttachmentType.PDF
            // Word files and plain text share DOCUMENT, so "text/plain" gives TEXT and then
            // DOCUMENT.
            FileType.DOC, FileType.TEXT -> AttachmentType.DOCUMENT
            FileType.PPT -> AttachmentType.PPT
            FileType.XLS -> AttachmentType.SPREADSHEET
            FileType.VIDEO -> AttachmentType.VIDEO
            FileType.OTHER -> AttachmentType.OTHER
        }
}
