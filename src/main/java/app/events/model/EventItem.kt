package app.events.model

/** An event of the paged events list: the same event the calendar shows. */
typealias EventItem = app.events.CalendarEvent
