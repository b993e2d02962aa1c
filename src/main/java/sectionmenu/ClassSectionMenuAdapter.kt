/*
 * Lists the class sections as rows. The view model's items are diffed by tab. Each row shows its
 * title resource and its selected state. A click hands the item back to the view model.
 */
package sectionmenu

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.branelor.juniata.R

class ClassSectionMenuAdapter(
    private val viewModel: ClassSectionMenuViewModel
) : ListAdapter<SectionMenuItem, ClassSectionMenuAdapter.ItemViewHolder>(DIFF) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder =
        ItemViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_section_menu, parent, false))

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val item = getItem(position)
        holder.title.setText(item.titleRes)
        // Sets the view's selected state, so selector-based styling can mark the current tab.
        holder.title.isSelected = item.isSelected
        // The listener captures the item at this position, so it is set again on every bind.
        holder.itemView.setOnClickListener { viewModel.onItemSelected(item) }
    }

    class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.tvSectionTitle)
    }

    companion object {
        private val DIFF = object : DiffUtil.ItemCallback<SectionMenuItem>() {
            // There is one row per tab, so the tab identifies a row.
            override fun areItemsTheSame(oldItem: SectionMenuItem, newItem: SectionMenuItem) = oldItem.tab == newItem.tab
            override fun areContentsTheSame(oldItem: SectionMenuItem, newItem: SectionMenuItem) = oldItem == newItem
        }
    }
}
