/*
 * Binds paged dining menus to two-line rows and stores a tapped menu as the view model's
 * selection.
 */
package dining

import android.view.ViewGroup
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import app.dining.ui.DiningViewModel
import app.media.ui.TwoLineViewHolder
import app.menu.DiningMenu

/** The dining menus list: each row shows the menu and the dates it covers. */
class DiningAdapter(private val viewModel: DiningViewModel) :
    PagedListAdapter<DiningMenu, TwoLineViewHolder>(DIFF) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = TwoLineViewHolder.create(parent)

    override fun onBindViewHolder(holder: TwoLineViewHolder, position: Int) {
        // getItem gives null for a placeholder not yet loaded; the row then binds nulls and
        // ignores taps.
        val menu = getItem(position)
        // A menu with no dates list gives a null second line.
        holder.bind(menu?.title, menu?.menuDates?.joinToString(", "))
        holder.itemView.setOnClickListener { menu?.let { viewModel.mutableSelection.value = it } }
    }

    companion object {
        /**
         * Rows match by id; their content is redrawn when the menus are not equal.
         */
        val DIFF = object : DiffUtil.ItemCallback<DiningMenu>() {
            override fun areItemsTheSame(oldItem: DiningMenu, newItem: DiningMenu) = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: DiningMenu, newItem: DiningMenu) = oldItem == newItem
        }
    }
}
