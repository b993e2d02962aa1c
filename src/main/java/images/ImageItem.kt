package images

/** One image: its address and the text read out for it. */
data class ImageItem(
    val url: String = "",
    val description: String = ""
)
