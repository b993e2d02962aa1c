/*
 * Shows a message's attachments in a RecyclerView, using an image row or a document row for each
 * Attachment. getItemViewType picks a layout resource id, onCreateViewHolder inflates the matching
 * binding, and onBindViewHolder fills it in. The Gravity given at construction decides whether
 * rows line up at the start or the end and which click handlers are attached. ListAdapter diffs
 * each submitted list with DIFF_CALLBACK, so rows are rebound only where attachments change.
 */
package app.messages.attachments

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.attachments.AttachmentListener
import com.branelor.juniata.databinding.DocumentAttachmentItemBinding
import com.branelor.juniata.databinding.ImageAttachmentItemBinding
import com.branelor.attachments.provider.domain.Attachment
import app.messagethread.MessagesThreadViewModel
import app.ui.SnackbarUtils
import app.forms2.AttachmentClickListener
import app.ui.clicks.AttachmentActionListener
import app.ui.listeners.AttachmentOptionsListener
import com.branelor.juniata.R
import com.branelor.rooms.message_thread.ui.models.MessageUI

/**
 * viewModel and message stay public because ActionClickListener kind 0 casts its target to this
 * adapter and reads target.viewModel and target.message.flagDetails.resolutionType.
 */
class AttachmentAdapter(
    val viewModel: MessagesThreadViewModel,
    val message: MessageUI,
    private val gravity: Gravity,
    val listener: AttachmentListener
) :
    ListAdapter<Attachment, RecyclerView.ViewHolder>(
        DIFF_CALLBACK
    ) {

    enum class Gravity {
        START,
        END
    }

    override fun getItemViewType(position: Int): Int {
        val current = getItem(position)
        // The view type is a layout resource id, so onCreateViewHolder can switch on the same
        // values. Only an attachment type whose enum ordinal is 2 gets the image layout, and every
        // other ordinal gets the document layout. Reordering that enum therefore changes which
        // rows are images.
        return when (current.type.ordinal) {
            2 -> R.layout.message_image_attachment_list_item
            else -> R.layout.message_document_attachment_list_item
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val currentAttachment = getItem(position)
        when (holder) {
            is ImageAttachmentViewHolder -> {
                val end = Gravity.END
                // The constraint rewrite runs only for END. START rows keep the constraints from
                // the inflated layout.
                if (gravity == end) {
                    ConstraintSet().apply {
                        val constraintLayoutRoot =
                            holder.binding.container
                        // clone copies the container's current constraints. Each clear then drops
                        // every constraint on that view, so after connect only its end edge is
                        // tied to the parent's end.
                        clone(constraintLayoutRoot)

                        clear(holder.binding.ivAttachment.id)
                        connect(
                            holder.binding.ivAttachment.id,
                            ConstraintSet.END,
                            ConstraintSet.PARENT_ID,
                            ConstraintSet.END
                        )

                        clear(holder.binding.attachmentDetails.id)
                        connect(
                            holder.binding.attachmentDetails.id,
                            ConstraintSet.END,
                            ConstraintSet.PARENT_ID,
                            ConstraintSet.END
                        )

                        val root = holder.binding.container
                        applyTo(root)
                    }
                }
                holder.binding.timestamp.visibility = View.GONE
                // Sets the image view's bounds to zero width and PLACEHOLDER_HEIGHT pixels tall
                // before the attachment is bound. That height is 122 dp converted by
                // SnackbarUtils.dpToPx.
                holder.binding.ivAttachment.layout(0, 0, 0, PLACEHOLDER_HEIGHT)
                holder.binding.setAttachment(currentAttachment)
                holder.binding.ivAttachment.setOnClickListener(AttachmentOptionsListener(1, this, holder))
                holder.binding.bOptions.setOnClickListener(AttachmentClickListener(this, currentAttachment, 2))
            }
            is DocumentAttachmentViewHolder -> {
                holder.binding.setAttachment(currentAttachment)
                holder.binding.timestamp.visibility = View.GONE
                holder.binding.bOptions.setOnClickListener(AttachmentActionListener(this, currentAttachment, 1))

                // END document rows get a fixed card color, and their options button is hidden.
                // They get no documentContainer click listener, so the tap-to-reveal behaviour
                // applies only to START rows.
                if (gravity == Gravity.END) {
                    holder.binding.card.setCardBackgroundColor(Color.parseColor("#F5F2FB"))
                    // Both branches set the margin because holders are recycled. A row bound
                    // earlier with showTime would otherwise keep its 45-pixel margin. setMarginEnd
                    // and topMargin take pixels, not dp.
                    if (currentAttachment.showTime) {
                        holder.binding.indicatorEnd.visibility = View.VISIBLE
                        val layoutParams =
                            holder.binding.contentEnd.layoutParams as ConstraintLayout.LayoutParams
                        layoutParams.setMarginEnd(45)
                        val frameParams =
                            holder.binding.indicatorEnd.layoutParams as ConstraintLayout.LayoutParams
                        frameParams.setMarginEnd(8)
                        frameParams.topMargin = 50
                    } else {
                        holder.binding.indicatorEnd.visibility = View.GONE
                        (holder.binding.contentEnd.layoutParams as ConstraintLayout.LayoutParams).setMarginEnd(0)
                    }
                    holder.binding.bOptions.visibility = View.GONE
                } else {
                    // A tap runs ActionClickListener kind 0 with this holder. If
                    // viewModel.isResolved accepts the message's resolution type, it shows
                    // bOptions and the timestamp for 3000 ms each. The timestamp was set to GONE
                    // above, so every bind starts hidden.
                    holder.binding.documentContainer.setOnClickListener(ActionClickListener(this, holder, 0))
                    if (currentAttachment.showTime) {
                        holder.binding.indicatorStart.visibility = View.VISIBLE
                        val layoutParams =
                            holder.binding.contentStart.layoutParams as ConstraintLayout.LayoutParams
                        layoutParams.setMarginStart(45)
                    } else {
                        holder.binding.indicatorStart.visibility = View.GONE
                        (holder.binding.contentStart.layoutParams as ConstraintLayout.LayoutParams).setMarginStart(0)
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // Unknown view types fall through to the image binding in the else branch.
            R.layout.message_image_attachment_list_item -> {
                val binding = ImageAttachmentItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )

                ImageAttachmentViewHolder(binding)
            }
            R.layout.message_document_attachment_list_item -> {
                val binding = DocumentAttachmentItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )

                DocumentAttachmentViewHolder(binding)
            }
            else -> {
                val binding = ImageAttachmentItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )

                ImageAttachmentViewHolder(binding)
            }
        }
    }

    inner class ImageAttachmentViewHolder(
        val binding: ImageAttachmentItemBinding
    ) : RecyclerView.ViewHolder(binding.root)

    inner class DocumentAttachmentViewHolder(
        val binding: DocumentAttachmentItemBinding
    ) : RecyclerView.ViewHolder(binding.root)

    companion object {
        /**
         * Attachments with the same id are treated as the same row. If equals then reports a
         * change, the row is rebound in place rather than removed and re-inserted.
         */
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<Attachment>() {
            override fun areContentsTheSame(
                oldItem: Attachment,
                newItem: Attachment
            ): Boolean {
                return oldItem == newItem
            }

            /** Called to check whether two objects represent the same item.
             * For example, if your items have unique ids, this method should check their id equality.
             * Note: null items in the list are assumed to be the same as another null item and are assumed to not be the same as a non-null item.
             * This callback will not be invoked for these cases.
             */
            override fun areItemsTheSame(
                oldItem: Attachment,
                newItem: Attachment
            ): Boolean {
                return oldItem.id == newItem.id
            }
        }

        /**
         * Converted once, when the companion object is initialized.
         */
        private val PLACEHOLDER_HEIGHT = SnackbarUtils.dpToPx(122)
    }
}
