/*
 * Shows the student's rewards as two-line rows: the reward name, then its points. ListAdapter
 * diffs each new list by reward id and by data-class equality.
 */
package behavior.ui

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.media.ui.TwoLineViewHolder
import pbis.RewardDTO

/** The student's rewards: each row shows the reward and its points. */
class RewardListAdapter : ListAdapter<RewardDTO, TwoLineViewHolder>(DIFF) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = TwoLineViewHolder.create(parent)

    override fun onBindViewHolder(holder: TwoLineViewHolder, position: Int) {
        val reward = getItem(position)
        // Points are shown as a plain number: 5 is "5", with no plus sign as in the behavior log.
        holder.bind(reward.name, reward.points.toString())
    }

    companion object {
        val DIFF = object : DiffUtil.ItemCallback<RewardDTO>() {
            override fun areItemsTheSame(oldItem: RewardDTO, newItem: RewardDTO) = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: RewardDTO, newItem: RewardDTO) = oldItem == newItem
        }
    }
}
