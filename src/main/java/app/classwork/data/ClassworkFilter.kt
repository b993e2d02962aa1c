package app.classwork.data

/**
 * The classwork tabs: everything, assignments only, assessments only.
 */
enum class ClassworkFilter {
    ALL, ASSIGNMENTS, ASSESSMENTS
}
