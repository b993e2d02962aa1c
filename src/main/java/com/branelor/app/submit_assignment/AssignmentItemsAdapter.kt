package com.branelor.app.submit_assignment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.branelor.juniata.R

/** The rows of the view-assignment screen (its details and attachments), shown as text. */
class AssignmentItemsAdapter : RecyclerView.Adapter<AssignmentItemsAdapter.ViewHolder>() {

    private var items: List<Any> = emptyList()

    /** Runs when a row is tapped, with the row's item. */
    var onItemClick: (Any) -> Unit = {}

    fun submitList(list: List<Any>) {
        items = list
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.two_line_item, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.first.text = items[position].toString()
        holder.itemView.setOnClickListener { onItemClick(items[position]) }
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val first: TextView = view.findViewById(R.id.first_line)
    }
}
