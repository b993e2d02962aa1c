package app.ui.listeners

import android.view.View
import app.messages.attachments.AttachmentAdapter

/** A tap on an image attachment shows its options button and timestamp for 3 seconds. */
class AttachmentOptionsListener(
    private val type: Int,
    private val adapter: AttachmentAdapter,
    private val holder: AttachmentAdapter.ImageAttachmentViewHolder
) : View.OnClickListener {
    override fun onClick(view: View) {
        listOf(holder.binding.bOptions, holder.binding.timestamp).forEach { revealed ->
            if (revealed.visibility != View.VISIBLE) {
                revealed.visibility = View.VISIBLE
                revealed.postDelayed({ revealed.visibility = View.GONE }, 3000)
            }
        }
    }
}
