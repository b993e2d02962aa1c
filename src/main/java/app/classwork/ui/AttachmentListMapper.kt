/*
 * Turns domain attachments into UI attachments one by one through the injected mapper, keeping
 * input order.
 */
package app.classwork.ui

import attachments.AttachmentUI
import attachments.AttachmentsUIDataMapper
import com.branelor.attachments.provider.domain.Attachment

class AttachmentListMapper(private val attachmentMapper: AttachmentsUIDataMapper) {
    fun mapAttachments(attachments: List<Attachment>): ArrayList<AttachmentUI> {
        // The copy into arrayListOf gives an ArrayList instead of map's List; empty input yields
        // an empty ArrayList.
        return attachments.map { attachmentMapper.map(it) }
            .let { arrayListOf<AttachmentUI>().apply { addAll(it) } }
    }
}
