/*
 * Shows classwork items from a paged list: an assignment row shows its title and due date, and an
 * assessment row shows its title and grade. Items arrive through submit and are diffed by id, then
 * by equality, before rows rebind. Any other item, and any placeholder row, is bound with blank
 * text.
 */
package classworklist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.paging.PagedList
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.classwork.ClassworkListViewModel
import app.classwork.ui.StreamItemUI
import com.branelor.juniata.R

/**
 * The classwork items: title and due date or grade.
 */
class ClassworkAdapter(
    private val viewModel: ClassworkListViewModel
) : PagedListAdapter<StreamItemUI, ClassworkAdapter.ItemViewHolder>(DIFF) {

    /**
     * The caller holds the list only as PagedList<*>; this narrows it for submitList, and the
     * element type is not checked at runtime.
     */
    @Suppress("UNCHECKED_CAST")
    fun submit(list: PagedList<*>?) {
        submitList(list as PagedList<StreamItemUI>?)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder =
        ItemViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_classwork, parent, false))

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        // getItem returns null for a placeholder not yet loaded, and null matches neither branch,
        // so it lands in else.
        when (val item = getItem(position)) {
            is StreamItemUI.AssignmentUI -> {
                holder.title.text = item.title
                holder.subtitle.text = item.dueOn
            }
            is StreamItemUI.AssessmentUI -> {
                holder.title.text = item.title
                holder.subtitle.text = item.grade
            }
            else -> {
                holder.title.text = ""
                holder.subtitle.text = ""
            }
        }
    }

    /**
     * The two TextViews are looked up once per holder, not on every bind.
     */
    class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.tvClassworkTitle)
        val subtitle: TextView = view.findViewById(R.id.tvClassworkSubtitle)
    }

    companion object {
        private val DIFF = object : DiffUtil.ItemCallback<StreamItemUI>() {
            override fun areItemsTheSame(oldItem: StreamItemUI, newItem: StreamItemUI) = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: StreamItemUI, newItem: StreamItemUI) = oldItem == newItem
        }
    }
}
