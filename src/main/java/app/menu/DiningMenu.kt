package app.menu

/** One dining menu (a school's menu for a period), with the dates it covers ("yyyy-MM-dd"). */
data class DiningMenu(
    val id: Long = 0L,
    val title: String = "",
    val url: String = "",
    val menuDates: List<String> = emptyList()
)
