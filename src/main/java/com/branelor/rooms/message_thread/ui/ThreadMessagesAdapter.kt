/*
 * Binds paged MessageUI items into chat rows: sender name, text, a nested attachment list and a
 * status line. Taps and long presses go back to the fragment, and DIFF decides which rows change
 * when a new paged list arrives.
 */
package com.branelor.rooms.message_thread.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.messages.attachments.AttachmentAdapter
import com.branelor.juniata.R
import com.branelor.rooms.message_thread.ui.models.MessageUI

/**
 * The messages of a thread: author, text, attachments and, for own messages, whether they are sent.
 */
class ThreadMessagesAdapter(
    private val fragment: MessagesThreadFragment
) : PagedListAdapter<MessageUI, ThreadMessagesAdapter.MessageViewHolder>(DIFF) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MessageViewHolder =
        MessageViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_chat_message, parent, false))

    override fun onBindViewHolder(holder: MessageViewHolder, position: Int) {
        // A paged list can hold null placeholders for items not yet loaded, and such rows are not
        // bound.
        val message = getItem(position) ?: return
        // With a blank last name, "Ann " trims to "Ann". With both names blank, the sender line is
        // empty.
        holder.sender.text = "${message.senderFirstName} ${message.senderLastName}".trim()
        holder.text.text = message.text
        val gravity = if (message.isOwnMessage) AttachmentAdapter.Gravity.END else AttachmentAdapter.Gravity.START
        // A new nested adapter is built on every bind, so recycled rows never keep another
        // message's attachments.
        holder.attachments.adapter = AttachmentAdapter(fragment.viewModel, message, gravity, fragment)
            .apply { submitList(message.attachments) }
        holder.attachments.visibility = if (message.attachments.isEmpty()) View.GONE else View.VISIBLE
        // A flag overrides the status, so a flagged message reads as flagged whatever its status.
        // Otherwise 1 reads as sending, 2 as not sent, and any other value as sent.
        holder.status.setText(
            if (message.flagged) R.string.message_flagged
            else when (message.status) {
                1 -> R.string.message_sending
                2 -> R.string.message_not_sent
                else -> R.string.message_sent
            }
        )
        // The status line shows for own messages and for flagged messages from others.
        holder.status.visibility = if (message.isOwnMessage || message.flagged) View.VISIBLE else View.GONE
        holder.itemView.setOnClickListener { fragment.onMessageClicked(message) }
        holder.itemView.setOnLongClickListener {
            fragment.showMessageOptions(message)
            true
        }
    }

    class MessageViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val sender: TextView = view.findViewById(R.id.tvMessageSender)
        val text: TextView = view.findViewById(R.id.tvMessageText)
        val status: TextView = view.findViewById(R.id.tvMessageStatus)
        val attachments: RecyclerView = view.findViewById(R.id.rvMessageAttachments)
    }

    companion object {
        private val DIFF = object : DiffUtil.ItemCallback<MessageUI>() {
            // Rows match by id and are rebound when any field differs, since MessageUI is a data
            // class.
            override fun areItemsTheSame(oldItem: MessageUI, newItem: MessageUI) = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: MessageUI, newItem: MessageUI) = oldItem == newItem
        }
    }
}
