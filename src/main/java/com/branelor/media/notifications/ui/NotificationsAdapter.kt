/*
 * Binds paged notifications into two-line rows. DIFF lets the paging adapter match rows by id and
 * redraw a row only when any of its fields differ between the old and new lists.
 */
package com.branelor.media.notifications.ui

import android.view.ViewGroup
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import app.media.ui.TwoLineViewHolder

/** The notifications list: each row shows the title and, below, the message. */
class NotificationsAdapter : PagedListAdapter<NotificationUi, TwoLineViewHolder>(DIFF) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = TwoLineViewHolder.create(parent)

    override fun onBindViewHolder(holder: TwoLineViewHolder, position: Int) {
        // getItem can give null for a position whose item is not loaded, so the title and message
        // are then passed on as null.
        val notification = getItem(position)
        holder.bind(notification?.title, notification?.message)
    }

    companion object {
        val DIFF = object : DiffUtil.ItemCallback<NotificationUi>() {
            override fun areItemsTheSame(oldItem: NotificationUi, newItem: NotificationUi) = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: NotificationUi, newItem: NotificationUi) = oldItem == newItem
        }
    }
}
