/*
 * Shows a list of SubmitAssignmentTwoLine entries as two-line rows, with each entry's title on the
 * first line and its subtitle on the second. updateList replaces the whole list and redraws every
 * row, so callers pass the full current history each time rather than the changes.
 */
package com.branelor.app.submit_assignment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.submitassignment.SubmitAssignmentTwoLine
import com.branelor.juniata.R

/** The rows of the submission history. */
class SubmissionHistoryAdapter : RecyclerView.Adapter<SubmissionHistoryAdapter.ViewHolder>() {

    /**
     * Starts empty, so no rows show until updateList is first called.
     */
    private var items: List<SubmitAssignmentTwoLine> = emptyList()

    fun updateList(list: List<SubmitAssignmentTwoLine>) {
        // The caller's list is kept by reference, and each call replaces any earlier list.
        items = list
        // There is no per-item diff here: every visible row is rebound, and without this call the
        // RecyclerView would keep showing the old rows.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.two_line_item, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The position stays within getItemCount, so it always indexes items in range.
        holder.first.text = items[position].title
        holder.second.text = items[position].subtitle
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val first: TextView = view.findViewById(R.id.first_line)
        val second: TextView = view.findViewById(R.id.second_line)
    }
}
