package app.events

/** One event of the calendar and of the paged events list; dates are "yyyy-MM-dd HH:mm:ss". */
data class CalendarEvent(
    val id: Long? = null,
    val title: String = "",
    val location: String = "",
    val description: String = "",
    val allDay: Boolean = false,
    val startDate: String = "",
    val endDate: String = ""
)
