/*
 * Shows StaffMemberUI items as staff_list_item rows through data binding, binding each row to its
 * member, its position and the shared StaffViewModel. Items are diffed by id, and that same id
 * serves as the stable item id.
 */
package app.staff

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import adapter.AsyncListAdapter
import com.branelor.juniata.R
import com.branelor.media.staff.ui.model.StaffMemberUI
import com.branelor.juniata.databinding.StaffListItemBinding

class StaffListAdapter(private val viewModel: StaffViewModel) :
    AsyncListAdapter<StaffMemberUI, StaffListAdapter.StaffViewHolder>(
        diffCallback
    ) {

    init {
        setHasStableIds(true)
    }

    override fun getItemId(position: Int): Long {
        // With stable ids on, a member's id identifies its row across updates; a missing item
        // yields NO_ID.
        return getItem(position)?.id ?: RecyclerView.NO_ID
    }

    companion object {
        private val diffCallback = object : DiffUtil.ItemCallback<StaffMemberUI>() {
            override fun areItemsTheSame(oldItem: StaffMemberUI, newItem: StaffMemberUI): Boolean =
                oldItem.id == newItem.id

            override fun areContentsTheSame(oldItem: StaffMemberUI, newItem: StaffMemberUI): Boolean =
                oldItem == newItem
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StaffViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding: StaffListItemBinding = StaffListItemBinding.inflate(inflater, parent, false)

        return StaffViewHolder(
            binding
        )
    }

    override fun onBindViewHolder(holder: StaffViewHolder, position: Int) {
        getItem(position)?.let { staffMember ->
            holder.binding.position = position
            holder.binding.member = staffMember
            holder.binding.viewModel = viewModel
            // Applies the new variables at once rather than on the next frame, so the row is not
            // measured with the previous member's values.
            holder.binding.executePendingBindings()
        }
    }

    override fun getItemViewType(position: Int): Int {
        return R.layout.staff_list_item
    }

    class StaffViewHolder(val binding: StaffListItemBinding) : RecyclerView.ViewHolder(binding.root)
}
