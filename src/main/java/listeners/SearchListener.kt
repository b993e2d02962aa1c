package listeners

import search.SearchManager

/** A screen that searches as the user types, through [searchManager]. */
class SearchListener(val searchManager: SearchManager)
