/*
 * Shows inbox threads in a RecyclerView, one item_thread row each with the thread name and last
 * message. Lists handed to this ListAdapter are diffed with DIFF, so rows are matched by thread id
 * and rebound only when an item changed. A tap does not navigate itself: it calls the view model's
 * openThread, which posts an OpenThread event for the screen to handle.
 */
package messages

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.branelor.juniata.R
import com.branelor.rooms.message_thread.ui.models.ThreadUI

/**
 * The threads of the inbox; tapping one opens it.
 */
class MessagesAdapter(
    private val viewModel: MessagesViewModel
) : ListAdapter<ThreadUI, MessagesAdapter.ThreadViewHolder>(DIFF) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ThreadViewHolder =
        ThreadViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_thread, parent, false))

    override fun onBindViewHolder(holder: ThreadViewHolder, position: Int) {
        val thread = getItem(position)
        holder.name.text = thread.name
        holder.lastMessage.text = thread.lastMessage
        // A new listener replaces the old one on each bind, so a recycled row always opens the
        // thread it currently shows.
        holder.itemView.setOnClickListener { viewModel.openThread(thread) }
    }

    class ThreadViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.tvThreadName)
        val lastMessage: TextView = view.findViewById(R.id.tvLastMessage)
    }

    companion object {
        private val DIFF = object : DiffUtil.ItemCallback<ThreadUI>() {
            // Matching on id makes an edited thread an update of its row, not a removal plus an
            // insertion.
            override fun areItemsTheSame(oldItem: ThreadUI, newItem: ThreadUI) = oldItem.id == newItem.id
            // Full equality decides whether a matched row is rebound.
            override fun areContentsTheSame(oldItem: ThreadUI, newItem: ThreadUI) = oldItem == newItem
        }
    }
}
