/*
 * Click listener that sends a click on to one of three adapter callbacks, chosen by kind, after
 * casting the adapter and the item to the types that kind expects.
 */
package app.forms2

import android.view.View
import androidx.recyclerview.widget.ListAdapter
import app.messages.attachments.AttachmentAdapter
import attachmentlists.AttachmentListAdapter
import com.branelor.attachments.provider.domain.Attachment
import questions.ElementChoiceUI

class AttachmentClickListener(private val adapter: ListAdapter<*, *>, private val attachment: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        // Kind 0 passes a choice to a QuestionAdapter's itemClick. Kind 1 passes the list
        // adapter's owner along with the attachment. Any other kind calls onAttachmentAction. A
        // pair of the wrong types throws ClassCastException.
        when (kind) {
            0 -> (adapter as QuestionAdapter).itemClick.invoke(attachment as ElementChoiceUI)
            1 -> {
                val listAdapter = adapter as AttachmentListAdapter
                listAdapter.listener.onAttachmentSelected(listAdapter.owner, attachment as Attachment)
            }
            else -> (adapter as AttachmentAdapter).listener.onAttachmentAction(attachment as Attachment)
        }
    }
}
