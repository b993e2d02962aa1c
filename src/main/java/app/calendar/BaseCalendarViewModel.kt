/*
 * Lays out calendar months three years at a time and tracks which dates have events in each loaded
 * year. Creation builds last, current and next year and points the month index at today's month.
 * Each year's dates come from an EventDatesQuery whose LiveData feeds eventDatesSource, where
 * CalendarDatesObserver stores them under the year; calendarEventDates flattens that map into one
 * list.
 */
package app.calendar

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import app.calendar.data.CalendarRepository
import app.calendar.data.EventDatesQuery
import app.events.CalendarEvent
import app.ui.NavigationViewModel
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

abstract class BaseCalendarViewModel(val calendarRepository: CalendarRepository) : NavigationViewModel() {
    companion object {
        val DATE_FORMAT_Y_M = SimpleDateFormat("yyyy-MM", Locale.US)
        val DATE_FORMAT_Y_M_D = SimpleDateFormat("yyyy-MM-dd", Locale.US)
    }

    /**
     * Shared cursor: loadMonthsForYear walks it day by day, so after any load it no longer holds
     * today.
     */
    val calendar: Calendar = Calendar.getInstance()
    val currentDate = MutableLiveData(DATE_FORMAT_Y_M_D.format(calendar.time))
    private val dateLabelMutable = MutableLiveData("")
    val dateLabel: LiveData<String> = dateLabelMutable
    private val yearMonthMutable = MutableLiveData<String>()
    val yearMonth: LiveData<String> = yearMonthMutable
    val monthsMutable = MutableLiveData<List<CalendarMonth>>()
    val months: LiveData<List<CalendarMonth>> = monthsMutable
    /**
     * Index of the shown month in months; PastYearLoader raises it by 12 after prepending a year.
     */
    val monthIndexSource = MutableLiveData<Int>()
    private val monthIndexMutable = MutableLiveData<Int>()
    val monthIndex: LiveData<Int> = monthIndexMutable
    val previousYear = MutableLiveData<Int>()
    val nextYear = MutableLiveData<Int>()
    val eventDatesSource = MediatorLiveData<MutableMap<Int, List<String>>>()
    /**
     * Re-emits all years' dates as one flat list whenever the map is set, restarting on each new
     * value.
     */
    val calendarEventDates = liveData(Dispatchers.IO, timeoutInMs = 5000) {
        eventDatesSource.asFlow().collectLatest { datesMap ->
            emit(datesMap.values.flatten())
        }
    }

    init {
        // Must be non-null before any year loads, since the observers update it through
        // value?.apply and skip a null map.
        eventDatesSource.value = mutableMapOf<Int, List<String>>()

        viewModelScope.launch(Dispatchers.Main) {
            val currentYear = calendar.get(Calendar.YEAR)
            val currentMonth = calendar.get(Calendar.MONTH)
            val months = arrayListOf<CalendarMonth>()
            val lastYear = currentYear - 1
            val nextYear = currentYear + 1
            val lastYearMonths = loadMonthsForYear(lastYear)
            val currentYearMonths = loadMonthsForYear(currentYear)
            val nextYearMonths = loadMonthsForYear(nextYear)

            months.addAll(lastYearMonths)
            months.addAll(currentYearMonths)
            months.addAll(nextYearMonths)

            previousYear.value = lastYear
            this@BaseCalendarViewModel.nextYear.value = nextYear
            monthsMutable.value = months
            // Last year fills indexes 0 to 11, so the current month sits 12 later: March (2) lands
            // at 14.
            monthIndexSource.value = currentMonth + 12
            this@BaseCalendarViewModel.monthIndexMutable.value = currentMonth + 12
        }

        viewModelScope.launch(Dispatchers.Main) {
            // Reload the event dates of every loaded year when the events change
            eventDatesSource.addSource(getCalendarEvents()) { calendarEvents ->
                eventDatesSource.value?.keys?.toList()?.forEach { year ->
                    loadYearEventDates(year, calendarEvents)
                }
            }
        }
    }

    abstract fun getCalendarEvents(): LiveData<List<CalendarEvent>>

    fun loadMonthsForYear(year: Int): ArrayList<CalendarMonth> {
        // Queued on Main rather than run inline; if no events have loaded yet, the query gets an
        // empty list.
        viewModelScope.launch(Dispatchers.Main) {
            val calendarEvents = getCalendarEvents().value ?: emptyList()

            loadYearEventDates(year, calendarEvents)
        }

        val months = arrayListOf<CalendarMonth>()

        // Start at January 1; the loops below stop once the year changes, leaving the calendar on
        // January 1 of the next year.
        calendar.set(Calendar.YEAR, year)
        calendar.set(Calendar.MONTH, 0)
        calendar.set(Calendar.DAY_OF_MONTH, 1)

        while (calendar.get(Calendar.YEAR) == year) {
            val month = calendar.get(Calendar.MONTH)
            val days = arrayListOf<CalendarDay>()

            val dayOfWeekNumber = calendar.get(Calendar.DAY_OF_WEEK)
            // Blank cells before the 1st: with weeks starting Sunday (1) and the 1st on Wednesday
            // (4), 3 cells; wrapped so that Monday-first weeks never go negative.
            val weekdayNumber = (dayOfWeekNumber - calendar.firstDayOfWeek + 7) % 7

            // Pad the first week with empty days before the 1st of the month
            if (weekdayNumber > 0) {
                val dayOffsets = List(weekdayNumber) { CalendarDay() }

                days.addAll(dayOffsets)
            }

            // Read while the calendar sits on the 1st, so the id names this month.
            val monthId = DATE_FORMAT_Y_M.format(calendar.time)
            val monthYearLabel =
                "${calendar.getDisplayName(
                    Calendar.MONTH,
                    Calendar.LONG,
                    Locale.getDefault()
                ) ?: ""} $year"

            // Each added day may roll into the next month, which ends this loop and leaves the 1st
            // ready for the outer loop.
            while (calendar.get(Calendar.MONTH) == month) {
                val date = DATE_FORMAT_Y_M_D.format(calendar.time)
                val day = calendar.get(Calendar.DAY_OF_MONTH).toString()
                val calendarDay = CalendarDay(date, day)

                days.add(calendarDay)

                calendar.add(Calendar.DAY_OF_MONTH, 1)
            }

            months.add(CalendarMonth(monthId, days, monthYearLabel))
        }

        return months
    }

    fun loadYearEventDates(year: Int, calendarEvents: List<CalendarEvent>) {
        // Each call adds a new query and observer; the observer drops its source after the first
        // non-loading state.
        val calendarDatesFlow = EventDatesQuery(calendarRepository, calendarEvents, year).flow

        val calendarDatesSource = calendarDatesFlow.asLiveData()
        val calendarDatesObserver =
            CalendarDatesObserver(
                this,
                calendarDatesSource,
                year
            )

        eventDatesSource.addSource(calendarDatesSource, calendarDatesObserver)
    }

    abstract fun setFilter(filter: String)
    abstract fun loadEvents()

    override fun onCleared() {
        // Per-year sources detach themselves, so only the events source is removed here.
        val calendarEvents = getCalendarEvents()
        eventDatesSource.removeSource(calendarEvents)
    }
}
