package schoolapp

/** The school app's own settings (which feeds and sections the app shows). */
class ApptegySchoolAppRepository
