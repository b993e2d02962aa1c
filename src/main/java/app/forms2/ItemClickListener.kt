/*
 * Click listener that dispatches a click to one of three callbacks, casting owner and value to the
 * types the given kind expects.
 */
package app.forms2

import android.view.View
import app.messages.attachments.AttachmentAdapter
import com.branelor.attachments.provider.domain.Attachment
import attachmentviews.AttachmentsAdapter
import questions.ElementChoiceUI

// kind selects which owner and value types this listener is used with
class ItemClickListener(
    private val kind: Int,
    private val owner: Any,
    private val value: Any
) : View.OnClickListener {
    override fun onClick(view: View) {
        // Kind 0: owner is a QuestionAdapter and value is a choice. Kind 1: owner is an
        // Attachment, the click is ignored when it is disabled, and otherwise it goes to the
        // listener of the view holder passed as value. Any other kind: owner is an
        // AttachmentAdapter, which receives value.
        when (kind) {
            0 -> (owner as QuestionAdapter).itemClick.invoke(value as ElementChoiceUI)
            1 -> {
                val attachment = owner as Attachment
                if (!attachment.disabled) {
                    (value as AttachmentsAdapter.ViewHolder).listener.onAttachmentClick(attachment)
                }
            }
            else -> (owner as AttachmentAdapter).listener.onAttachmentClick(value as Attachment)
        }
    }
}
