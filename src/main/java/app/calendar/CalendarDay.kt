package app.calendar

/** One cell of a month grid. */
data class CalendarDay(
    val date: String = "",
    val day: String = ""
)
