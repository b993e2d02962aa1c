/*
 * Lists attachments by name in one-line rows; each row's holder carries the listener, and each
 * bind installs a click listener tied to that attachment and holder.
 */
package attachmentviews

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.attachments.AttachmentListener
import app.forms2.ItemClickListener
import com.branelor.attachments.provider.domain.Attachment

/**
 * A list of attachments by name; a tap on an enabled one reaches [listener].
 */
class AttachmentsAdapter(private val listener: AttachmentListener) :
    ListAdapter<Attachment, AttachmentsAdapter.ViewHolder>(DIFF_CALLBACK) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder = ViewHolder(
        LayoutInflater.from(parent.context)
            .inflate(android.R.layout.simple_list_item_1, parent, false),
        listener
    )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val attachment = getItem(position)
        holder.name.text = attachment.name
        // Set on every bind, so a recycled row never keeps the previous attachment's click target.
        holder.itemView.setOnClickListener(ItemClickListener(1, attachment, holder))
    }

    /**
     * The listener is kept on the holder, so the click listener can reach it through the holder.
     */
    class ViewHolder(view: View, val listener: AttachmentListener) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(android.R.id.text1)
    }

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<Attachment>() {
            // Rows match by attachment id; a change in any other field redraws the row in place.
            override fun areItemsTheSame(oldItem: Attachment, newItem: Attachment) = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: Attachment, newItem: Attachment) = oldItem == newItem
        }
    }
}
