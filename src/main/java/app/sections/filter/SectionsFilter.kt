package app.sections.filter

/** The sections menu's filter (injected; it keeps every section). */
class SectionsFilter
