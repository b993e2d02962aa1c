package pagination

import androidx.paging.PagedList
import app.menu.DiningMenu

/** A loaded page list of dining menus, as the shared observers hand it to the dining list. */
typealias DiningItem = PagedList<DiningMenu>
