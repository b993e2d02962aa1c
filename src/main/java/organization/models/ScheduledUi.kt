package organization.models

/** The organization whose scheduled events are shown; an id of 0 or less means none. */
data class ScheduledUi(
    val id: Long = 0L,
    val name: String = ""
)
