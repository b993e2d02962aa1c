package filter

/** How many filters are active on a list; 0 means none. */
data class FilterState(val activeCount: Int = 0)
