/*
 * Shows thread members in a RecyclerView, one item_member row per RecipientUI, with lists diffed
 * by ListAdapter. Binding fills the name and role views and sets a click listener that hands that
 * row's member to the constructor callback, which does nothing by default.
 */
package adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.branelor.juniata.R
import com.branelor.rooms.message_thread.ui.models.RecipientUI

/**
 * The members of a thread: name and role; a tap hands the member to [onClick].
 */
class MembersAdapter(private val onClick: (RecipientUI) -> Unit = {}) : ListAdapter<RecipientUI, MembersAdapter.MemberViewHolder>(DIFF) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MemberViewHolder =
        MemberViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_member, parent, false))

    override fun onBindViewHolder(holder: MemberViewHolder, position: Int) {
        val member = getItem(position)
        holder.name.text = member.fullName
        holder.role.setText(member.role)
        // Set on every bind so a recycled row reports its current member, not the one it showed
        // before.
        holder.itemView.setOnClickListener { onClick(member) }
    }

    class MemberViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.tvMemberName)
        val role: TextView = view.findViewById(R.id.tvMemberRole)
    }

    companion object {
        private val DIFF = object : DiffUtil.ItemCallback<RecipientUI>() {
            // Same id means the same row; equals then decides whether it is redrawn.
            override fun areItemsTheSame(oldItem: RecipientUI, newItem: RecipientUI) = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: RecipientUI, newItem: RecipientUI) = oldItem == newItem
        }
    }
}
