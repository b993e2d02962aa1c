package attachments

import com.branelor.attachments.provider.domain.AttachmentType

/**
 * An attachment as the class stream and classwork show it.
 */
data class AttachmentUI(
    val id: String,
    val name: String,
    val url: String?,
    val mimeType: String,
    val type: AttachmentType
)
