package events

/** An event as its details screen shows and shares it. */
data class EventDetailsUI(
    val title: String = "",
    val endTitle: String = "",
    val location: String = "",
    val description: String = "",
    val allDay: Boolean = false,
    val timeText: String = "",
    val organizer: String = ""
)
