package events

import com.branelor.media.events.ui.EventsFragment

/** Clears the events filter when the filters dialog reports no selection. */
class EventsFilterClearedHandler(val fragment: EventsFragment) : () -> Unit {
    override fun invoke() {
        fragment.eventsViewModel.selectFilter(null)
    }
}
