/*
 * Lists attachments in a RecyclerView, one attachment_section_item row each with file icon, name
 * and remove button, diffed by ListAdapter on id and equals. The icon comes from
 * AttachmentIcons.bindFileIcon, and each remove tap goes to an ActionClickListener built from this
 * adapter and the row's attachment.
 */
package app.attachments

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.messages.attachments.ActionClickListener
import com.branelor.attachments.provider.domain.Attachment
import com.branelor.juniata.R

/** The attachments added in the attachments sheet, each with a remove button. */
class AttachmentSection(val viewModel: AttachmentsDialogViewModel) :
    ListAdapter<Attachment, AttachmentSection.ViewHolder>(DIFF_CALLBACK) {

    /**
     * Rows are inflated without attaching to parent, since the RecyclerView adds them itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.attachment_section_item, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val attachment = getItem(position)
        AttachmentIcons.bindFileIcon(holder.icon, attachment)
        holder.name.text = attachment.name
        // A new listener is made on each bind, so a recycled row acts on its current attachment.
        holder.remove.setOnClickListener(ActionClickListener(this, attachment, 1))
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val icon: ImageView = view.findViewById(R.id.attachment_icon)
        val name: TextView = view.findViewById(R.id.attachment_name)
        val remove: ImageButton = view.findViewById(R.id.remove_button)
    }

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<Attachment>() {
            // Id decides identity; equals decides whether a row is rebound.
            override fun areItemsTheSame(oldItem: Attachment, newItem: Attachment) = oldItem.id == newItem.id

            override fun areContentsTheSame(oldItem: Attachment, newItem: Attachment) = oldItem == newItem
        }
    }
}
