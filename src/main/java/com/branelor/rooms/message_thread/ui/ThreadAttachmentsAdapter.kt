/*
 * Shows thread attachments as a RecyclerView list of names. submitAttachments replaces the whole
 * backing list and refreshes every row, and each bound row passes its attachment to the click
 * callback given at construction.
 */
package com.branelor.rooms.message_thread.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.branelor.attachments.provider.domain.Attachment
import com.branelor.juniata.R

/**
 * The attachments shared in a thread; tapping one offers to open or download it.
 */
class ThreadAttachmentsAdapter(
    private val onAttachmentClicked: (Attachment) -> Unit
) : RecyclerView.Adapter<ThreadAttachmentsAdapter.AttachmentViewHolder>() {

    private var items: List<Attachment> = emptyList()

    /**
     * Accepts the attachments as a list; any other value clears the list.
     */
    fun submitAttachments(item: Any?) {
        // Input that is not a list, or a list with no Attachment elements, leaves an empty list.
        // Other element types are dropped, so [a, "x", b] becomes [a, b].
        items = (item as? List<*>)?.filterIsInstance<Attachment>().orEmpty()
        // The whole list is redrawn, because no per-item diff is computed.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AttachmentViewHolder =
        AttachmentViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_section_menu, parent, false))

    override fun onBindViewHolder(holder: AttachmentViewHolder, position: Int) {
        val attachment = items[position]
        holder.name.text = attachment.name
        holder.itemView.setOnClickListener { onAttachmentClicked(attachment) }
    }

    class AttachmentViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.tvSectionTitle)
    }
}
