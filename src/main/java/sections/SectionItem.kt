package sections

import filter.FilterOption

/** One section of the sections menu (the code also names it Section and SectionUI). */
data class SectionItem(
    val id: Long = 0L,
    val type: SectionType = SectionType.NEWS,
    val title: String = "",
    val url: String = "",
    val filters: List<FilterOption> = emptyList(),
    val items: List<Long> = emptyList()
)
