package pageitems

/** One page of the organization's pages screen: its tab title and its HTML content. */
data class Page(
    val id: Long = 0L,
    val title: String = "",
    val content: String = ""
)
