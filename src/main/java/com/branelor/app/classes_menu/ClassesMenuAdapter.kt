/*
 * Lists the user's classes in the classes menu as one title row per ClassModel and reports the
 * tapped class through the onClassSelected callback.
 */
package com.branelor.app.classes_menu

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import classmodel.ClassModel
import com.branelor.juniata.R

/** The rows of the classes menu. */
class ClassesMenuAdapter(
    private val onClassSelected: (ClassModel) -> Unit
) : RecyclerView.Adapter<ClassesMenuAdapter.ViewHolder>() {

    private var items: List<ClassModel> = emptyList()

    /**
     * The whole list is replaced and every row rebinds, with no diffing, so the caller passes the
     * complete list each time.
     */
    fun setItems(list: List<ClassModel>) {
        items = list
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.sections_menu_item, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Rows are read from the current items, so an empty list shows no rows.
        val item = items[position]
        holder.title.text = item.name
        // The listener captures the item bound now; rebinding after setItems replaces it with the
        // new row's class.
        holder.itemView.setOnClickListener { onClassSelected(item) }
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.section_title)
    }
}
