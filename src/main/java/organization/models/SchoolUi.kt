package organization.models

/** A school (or team) the user can pick; an id of 0 or less means none is picked yet. */
data class SchoolUi(
    val id: Long = 0L,
    val name: String = "",
    val availableFeedCount: Long = 0L
)
