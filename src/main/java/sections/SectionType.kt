package sections

/** The kind of screen a section of the sections menu opens. */
enum class SectionType {
    NEWS, LIVE_FEED, EVENTS, ATHLETICS, DINING, STAFF, DOCUMENTS, FORMS, PAGES, NOTIFICATIONS, SETTINGS, GALLERY, FORMS_V2
}
