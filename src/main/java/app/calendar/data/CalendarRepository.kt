package app.calendar.data

import app.events.CalendarEvent
import app.menu.DiningMenu
import common.ResultState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** Works out which days of a year have events, for marking the month grid. */
class CalendarRepository {

    /** Emits Loading, then the distinct start dates ("yyyy-MM-dd") of the events that fall in [year]. */
    fun getEventDates(events: List<CalendarEvent>, year: Int): Flow<ResultState<DiningMenu>> = flow {
        emit(ResultState.Loading())
        val dates = events
            .map { it.startDate.take(10) }
            .filter { it.startsWith("$year-") }
            .distinct()
        emit(ResultState.Success(DiningMenu(menuDates = dates)))
    }
}
