package app.ui.clicks

import android.view.View
import app.messages.attachments.AttachmentAdapter
import com.branelor.attachments.provider.domain.Attachment

/** The options button of a document attachment: hands the attachment to the adapter's listener. */
class AttachmentActionListener(
    private val adapter: AttachmentAdapter,
    private val attachment: Attachment,
    private val type: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        adapter.listener.onAttachmentAction(attachment)
    }
}
