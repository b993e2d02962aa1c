/*
 * Holds a plain list of schools and shows each one's name in a schools_menu_item row. submit
 * replaces the list and calls notifyDataSetChanged, so every row rebinds without diffing. items
 * can be read from outside but set only through submit.
 */
package com.branelor.app.main.menu.schools

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.branelor.juniata.R
import schools.SchoolItem

/** The rows of the select-schools dialog (school_name of schools_menu_item). */
class SelectSchoolsAdapter : RecyclerView.Adapter<SelectSchoolsAdapter.ViewHolder>() {

    var items: List<SchoolItem> = emptyList()
        private set

    /**
     * An empty list clears all rows.
     */
    fun submit(list: List<SchoolItem>) {
        items = list
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.schools_menu_item, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.name.text = items[position].name
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.school_name)
    }
}
