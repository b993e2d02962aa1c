package app.calendar.data

import app.events.CalendarEvent
import app.menu.DiningMenu
import common.ResultState
import kotlinx.coroutines.flow.Flow

/** The event dates of one year, for the given events. */
class EventDatesQuery(
    repository: CalendarRepository,
    events: List<CalendarEvent>,
    year: Int
) {
    val flow: Flow<ResultState<DiningMenu>> = repository.getEventDates(events, year)
}
