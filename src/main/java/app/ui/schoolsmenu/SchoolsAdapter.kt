/*
 * Binds SchoolUi items into schools_menu_item rows for a list adapter. Rows are diffed by id for
 * identity and by full equality for content, and each row binding receives the shared view model
 * given to the adapter.
 */
package app.ui.schoolsmenu

import adapters.ListAdapterBase
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.branelor.juniata.databinding.SchoolsMenuItemBinding
import com.branelor.juniata.R
import organization.models.SchoolUi

class SchoolsAdapter(
    @JvmField val viewModel: SchoolsMenuViewModel,
) : ListAdapterBase<SchoolUi, SchoolViewHolder>(DIFF_CALLBACK) {

    companion object {
        @JvmField
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<SchoolUi>() {
            override fun areItemsTheSame(oldItem: SchoolUi, newItem: SchoolUi): Boolean {
                // The same id means the same row, so a school whose fields change is updated in
                // place rather than removed and inserted again.
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: SchoolUi, newItem: SchoolUi): Boolean {
                // Relies on SchoolUi's equals; a row is rebound only when this returns false.
                return oldItem == newItem
            }
        }
    }

    override fun onBindViewHolder(holder: SchoolViewHolder, position: Int) {
        holder.binding.setSchool(getItem(position))
    }

    override fun onCreateViewHolder(parent: RecyclerView, viewType: Int): SchoolViewHolder {
        val itemBinding =
            DataBindingUtil.inflate<ViewDataBinding>(
                LayoutInflater.from(parent.context),
                R.layout.schools_menu_item,
                parent,
                false,
                null
            ) as SchoolsMenuItemBinding
        // The view model is set once per created holder, not on each bind, because it is the same
        // for every row.
        itemBinding.setViewModel(viewModel)

        return SchoolViewHolder(itemBinding)
    }
}
