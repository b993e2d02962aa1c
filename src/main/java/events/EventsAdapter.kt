/*
 * Binds paged calendar events to two-line rows and asks the view model to select an event by id
 * when its row is tapped.
 */
package events

import android.view.ViewGroup
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.events.CalendarEventsViewModel
import app.events.model.EventItem
import app.media.ui.TwoLineViewHolder

/** The calendar events list: each row shows the event and, below, its place and start. */
class EventsAdapter(
    private val viewModel: CalendarEventsViewModel,
    private val recyclerView: RecyclerView
) : PagedListAdapter<EventItem, TwoLineViewHolder>(DIFF) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = TwoLineViewHolder.create(parent)

    override fun onBindViewHolder(holder: TwoLineViewHolder, position: Int) {
        val event = getItem(position)
        // The second line joins the non-empty location and start with " · ". A location alone
        // gives just the location, and both empty give an empty line.
        holder.bind(
            event?.title,
            event?.let { listOf(it.location, it.startDate).filter { s -> s.isNotEmpty() }.joinToString(" · ") }
        )
        // A null placeholder row binds nulls and ignores taps.
        holder.itemView.setOnClickListener { event?.let { viewModel.selectEventById(it.id) } }
    }

    companion object {
        /**
         * Rows match by id; their contents match by equality.
         */
        val DIFF = object : DiffUtil.ItemCallback<EventItem>() {
            override fun areItemsTheSame(oldItem: EventItem, newItem: EventItem) = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: EventItem, newItem: EventItem) = oldItem == newItem
        }
    }
}
