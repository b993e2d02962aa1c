package app.calendar

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import common.ResultState
import app.menu.DiningMenu

/**
 * Writes one year's event dates into the view model's map under the year key.
 */
class CalendarDatesObserver(
    private val viewModel: BaseCalendarViewModel,
    private val calendarDatesSource: LiveData<*>,
    private val year: Int
) : Observer<Any?> {

    override fun onChanged(state: Any?) {
        // Throws if the source emits anything other than a ResultState or null.
        val calendarDatesState = state as ResultState<*>?

        if (state !is ResultState.Loading) {
            viewModel.eventDatesSource.removeSource(calendarDatesSource)
        }

        when (calendarDatesState) {
            is ResultState.Success<*> -> {
                // Reassigning the same map makes the mediator notify; a null map stays null.
                viewModel.eventDatesSource.value = viewModel.eventDatesSource.value?.apply {
                    val menu = calendarDatesState.value as DiningMenu
                    this[year] = menu.menuDates
                }
            }
            is ResultState.Failure -> {
                viewModel.eventDatesSource.value = viewModel.eventDatesSource.value?.apply {
                    // An empty list keeps the year's key, so it is still reloaded when events
                    // change.
                    this[year] = emptyList()
                }
            }
        }
    }
}
