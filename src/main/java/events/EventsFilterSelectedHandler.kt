package events

import com.branelor.media.events.ui.EventsFragment

/** Applies the organization picked in the filters dialog to the events list. */
class EventsFilterSelectedHandler(val fragment: EventsFragment) : (Long) -> Unit {
    override fun invoke(filterId: Long) {
        fragment.eventsViewModel.selectFilter(filterId)
    }
}
