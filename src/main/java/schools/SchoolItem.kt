package schools

/** A row of the select-schools dialog. */
data class SchoolItem(
    val id: Long = 0L,
    val name: String = "",
    val isSubscribed: Boolean = false
)
