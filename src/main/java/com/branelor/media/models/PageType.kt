package com.branelor.media.models

/** What a page event concerns: the pages list, or one page. */
enum class PageType { PAGES, PAGE }
