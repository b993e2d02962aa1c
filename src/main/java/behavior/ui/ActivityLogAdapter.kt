/*
 * Shows the behavior log in a RecyclerView, one two-line row per ActivityDTO, and lets ListAdapter
 * diff each submitted list by entry id before it rebinds rows.
 */
package behavior.ui

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.media.ui.TwoLineViewHolder
import pbis.ActivityDTO

/** The behavior log: each row shows the behavior and, below, its points and date. */
class ActivityLogAdapter : ListAdapter<ActivityDTO, TwoLineViewHolder>(DIFF) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = TwoLineViewHolder.create(parent)

    override fun onBindViewHolder(holder: TwoLineViewHolder, position: Int) {
        val entry = getItem(position)
        // Only positive points get a plus sign: 5 becomes "+5", while 0 stays "0" and -3 stays
        // "-3" because toString already adds the minus.
        val points = if (entry.points > 0) "+${entry.points}" else entry.points.toString()
        holder.bind(entry.behavior, "$points · ${entry.date}")
    }

    companion object {
        val DIFF = object : DiffUtil.ItemCallback<ActivityDTO>() {
            // Entries with the same id count as the same row, so the row moves or rebinds instead
            // of being removed and re-inserted.
            override fun areItemsTheSame(oldItem: ActivityDTO, newItem: ActivityDTO) = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: ActivityDTO, newItem: ActivityDTO) = oldItem == newItem
        }
    }
}
