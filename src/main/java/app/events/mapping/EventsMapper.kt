package app.events.mapping

import app.events.CalendarEvent
import app.events.model.EventItem
import events.EventDetailsUI

/** Maps the listed events to calendar events, and those to what sharing shows. */
class EventsMapper {
    fun toCalendarEvent(item: EventItem) = CalendarEvent(
        item.id, item.title, item.location, item.description, item.allDay, item.startDate, item.endDate
    )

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
