/*
 * Shows one owner's attachments by name in simple one-line rows and reports taps through a
 * listener that is told which owner the attachment belongs to. Diffing by id lets each submitted
 * list update only the rows that changed.
 */
package attachmentlists

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.forms2.AttachmentClickListener
import com.branelor.attachments.provider.domain.Attachment

/** A list of attachments by name that belongs to [owner] (for example a question). */
class AttachmentListAdapter(val owner: Any, val listener: Listener) :
    ListAdapter<Attachment, AttachmentListAdapter.ViewHolder>(DIFF_CALLBACK) {

    /**
     * Receiving the owner lets one listener serve the lists of several owners.
     */
    interface Listener {
        fun onAttachmentSelected(owner: Any, attachment: Attachment)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder = ViewHolder(
        LayoutInflater.from(parent.context)
            .inflate(android.R.layout.simple_list_item_1, parent, false)
    )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val attachment = getItem(position)
        holder.name.text = attachment.name
        // Each bind replaces the click listener, so a recycled row reports its current attachment.
        holder.itemView.setOnClickListener(AttachmentClickListener(this, attachment, 1))
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(android.R.id.text1)
    }

    companion object {
        /**
         * The same id means the same row; equality of the whole attachment decides whether that
         * row is redrawn.
         */
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<Attachment>() {
            override fun areItemsTheSame(oldItem: Attachment, newItem: Attachment) = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: Attachment, newItem: Attachment) = oldItem == newItem
        }
    }
}
