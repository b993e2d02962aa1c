package app.events.model

/** One event of the paged events list; dates are "yyyy-MM-dd HH:mm:ss". */
data class EventItem(
    val id: Long = 0L,
    val title: String = "",
    val location: String = "",
    val description: String = "",
    val allDay: Boolean = false,
    val startDate: String = "",
    val endDate: String = ""
)
