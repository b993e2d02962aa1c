package app.calendar

/** One month of the grid: id "yyyy-MM", its cells (blank padding first) and its label. */
data class CalendarMonth(
    val id: String,
    val days: List<CalendarDay>,
    val label: String
)
