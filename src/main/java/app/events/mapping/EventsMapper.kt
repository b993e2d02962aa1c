package app.events.mapping

/** Maps event data for the events screen (the view model takes it; it maps nothing yet). */
class EventsMapper
