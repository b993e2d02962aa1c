package com.branelor.media.models

/** A change that the pages screen reacts to; only [PageType.PAGES] reloads the list. */
data class PageEvent(val type: PageType)
