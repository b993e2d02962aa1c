package sorting

import organization.models.SchoolUi

/**
 * Orders schools for a list: [mode] 1 sorts by name (case-insensitive), any other mode by id.
 */
class SortComparator(private val mode: Int) : Comparator<SchoolUi> {
    override fun compare(first: SchoolUi, second: SchoolUi): Int = when (mode) {
        1 -> String.CASE_INSENSITIVE_ORDER.compare(first.name, second.name)
        else -> first.id.compareTo(second.id)
    }
}
