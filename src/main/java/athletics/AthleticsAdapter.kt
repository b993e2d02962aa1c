/*
 * Shows a paged list of athletics events in two-line rows and turns a tap into an alert event on
 * the view model. Rows are diffed by event id, and each newly submitted list scrolls the recycler
 * view back to the top once it is applied.
 */
package athletics

import android.view.ViewGroup
import androidx.paging.PagedList
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import alerts.AlertUi
import common.Event
import app.athletics.model.AthleticsEvent
import app.athletics.ui.AthleticsViewModel
import app.media.ui.TwoLineViewHolder

/** The athletics events list: each row shows the event and, below, its team, place and start. */
class AthleticsAdapter(
    private val viewModel: AthleticsViewModel,
    private val recyclerView: RecyclerView
) : PagedListAdapter<AthleticsEvent, TwoLineViewHolder>(DIFF) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = TwoLineViewHolder.create(parent)

    override fun onBindViewHolder(holder: TwoLineViewHolder, position: Int) {
        val event = getItem(position)
        // Empty parts are dropped before joining, so a missing place leaves no doubled separator;
        // for example team "U12", place "" and start "Sat" give "U12 · Sat".
        holder.bind(
            event?.title,
            event?.let { listOf(it.teamName, it.location, it.startDate).filter { s -> s.isNotEmpty() }.joinToString(" · ") }
        )
        // A tap on a placeholder (null) row does nothing; the alert body keeps every part, empty
        // ones too, one per line.
        holder.itemView.setOnClickListener { event?.let { viewModel.tappedGameAlert.value = Event(AlertUi(it.title, listOf(it.teamName, it.location, it.startDate).joinToString("\n"))) } }
    }

    /** Shows [item], a paged list of events, from the top. */
    @Suppress("UNCHECKED_CAST")
    fun submitItem(item: Any?) {
        submitList(item as PagedList<AthleticsEvent>?) { recyclerView.scrollToPosition(0) }
    }

    companion object {
        val DIFF = object : DiffUtil.ItemCallback<AthleticsEvent>() {
            override fun areItemsTheSame(oldItem: AthleticsEvent, newItem: AthleticsEvent) = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: AthleticsEvent, newItem: AthleticsEvent) = oldItem == newItem
        }
    }
}
