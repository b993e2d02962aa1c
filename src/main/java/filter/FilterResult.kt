package filter

/** The options chosen in a filter dialog, for the list of [type]. */
data class FilterResult(
    val type: FilterType,
    val options: List<FilterOption> = emptyList()
)
