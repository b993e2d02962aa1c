package filter

/** One option of a list filter (a team, an organization). */
data class FilterOption(
    val id: Long = 0L,
    val name: String = ""
)
