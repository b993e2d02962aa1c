package app.events.mapping

import app.events.CalendarEvent
import events.EventDetailsUI

/** Maps calendar events to what sharing shows. */
class EventsMapper {
    /** Times are "HH:mm", the end one after an arrow, e.g. "2026-12-18 19:00 -> 20:30". */
    fun toDetails(event: CalendarEvent) = EventDetailsUI(
        title = event.title,
        endTitle = event.title,
        location = event.location,
        description = event.description,
        allDay = event.allDay,
        timeText = "${event.startDate.take(16)} -> ${event.endDate.drop(11).take(5)}"
    )
}
