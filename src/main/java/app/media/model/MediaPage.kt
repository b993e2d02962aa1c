package app.media.model

import images.ImageItem

/** One page of the gallery: its images and where it sits among the pages (numbered from 0). */
data class MediaPage(
    val items: List<ImageItem> = emptyList(),
    val totalPages: Int = 0,
    val currentPage: Int = 0
)
