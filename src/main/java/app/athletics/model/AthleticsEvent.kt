package app.athletics.model

/** One athletics event of the paged list (a game or meet of a team). */
data class AthleticsEvent(
    val id: Long = 0L,
    val title: String = "",
    val teamName: String = "",
    val location: String = "",
    val startDate: String = "",
    val endDate: String = ""
)
