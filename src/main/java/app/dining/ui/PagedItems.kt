package app.dining.ui

import androidx.paging.PagedList

/** A loaded page list, as the shared observers hand it to the news and athletics adapters. */
typealias PagedItems = PagedList<*>
