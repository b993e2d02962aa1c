package app.ui.schoolsmenu

import androidx.recyclerview.widget.RecyclerView
import com.branelor.juniata.databinding.SchoolsMenuItemBinding

/**
 * The holder of one row of the schools menu (SchoolsAdapter).
 */
class SchoolViewHolder(@JvmField val binding: SchoolsMenuItemBinding) : RecyclerView.ViewHolder(binding.root)
