/*
 * Shows the sections menu rows from the list it is given, matched by section id in the diff. Each
 * row shows the section title, and a click passes the section to the view model's selectSection.
 */
package sections

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.sections.SectionsMenuViewModel
import com.branelor.juniata.R

/** The rows of the sections menu. */
class SectionsMenuAdapter(
    private val viewModel: SectionsMenuViewModel
) : ListAdapter<SectionItem, SectionsMenuAdapter.ViewHolder>(DIFF) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.sections_menu_item, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        holder.title.text = item.title
        // Set again on each bind, so a click always sends the item now at this position.
        holder.itemView.setOnClickListener { viewModel.selectSection(item) }
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.section_title)
    }

    companion object {
        val DIFF = object : DiffUtil.ItemCallback<SectionItem>() {
            override fun areItemsTheSame(oldItem: SectionItem, newItem: SectionItem) = oldItem.id == newItem.id
            // Compares whole sections, so a change to the title, url, filters or items rebinds the
            // row.
            override fun areContentsTheSame(oldItem: SectionItem, newItem: SectionItem) = oldItem == newItem
        }
    }
}
