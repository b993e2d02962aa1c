/*
 * Binds a plain list of attachments to rows that show a type icon and the file name.
 */
package attachmentlists

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.attachments.AttachmentIcons
import com.branelor.attachments.provider.domain.Attachment
import com.branelor.juniata.R

/** Rows of an attachment list: the file-type icon (or image) and the file name. */
class AttachmentAdapter : RecyclerView.Adapter<AttachmentAdapter.ViewHolder>() {

    /**
     * Assigning a new list does not notify the adapter, so callers must refresh it themselves.
     */
    var items: List<Attachment> = emptyList()

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.attachment_list_item, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val attachment = items[position]
        AttachmentIcons.bindFileIcon(holder.icon, attachment)
        holder.name.text = attachment.name
    }

    /**
     * Looks up both views once per inflated row, so binding only sets them.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val icon: ImageView = view.findViewById(R.id.attachment_icon)
        val name: TextView = view.findViewById(R.id.attachment_name)
    }
}
