/*
 * Lists a staff member's contact rows from the view model's items map, sorted into a fixed label
 * order. Each tapped row's label and value go to the view model.
 */
package details

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.branelor.juniata.R

/** The contact rows of the staff sheet (website, call, e-mail), in that order. */
class StaffDetailAdapter(private val viewModel: StaffDetailViewModel) :
    RecyclerView.Adapter<StaffDetailAdapter.ContactViewHolder>() {

    private val order = listOf(R.string.website, R.string.call, R.string.email)

    /**
     * Rebuilt on every access from the current map. A null map gives no rows, and a label not in
     * order gets index -1, so it sorts first.
     */
    private val rows: List<Pair<Int, String>>
        get() = viewModel.items.value.orEmpty().entries
            .sortedBy { order.indexOf(it.key) }
            .map { it.key to it.value }

    override fun getItemCount(): Int = rows.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContactViewHolder =
        ContactViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.staff_detail_item, parent, false)
        )

    override fun onBindViewHolder(holder: ContactViewHolder, position: Int) {
        val (label, value) = rows[position]
        holder.label.setText(label)
        holder.value.text = value
        // The label is a string resource id, which onContactClick switches on.
        holder.itemView.setOnClickListener { viewModel.onContactClick(label, value) }
    }

    class ContactViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val label: TextView = view.findViewById(R.id.contact_label)
        val value: TextView = view.findViewById(R.id.contact_value)
    }
}
