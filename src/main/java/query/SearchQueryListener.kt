package query

/** Told each time the search text changes. */
interface SearchQueryListener {
    fun onQueryChanged(query: Any?)
}
