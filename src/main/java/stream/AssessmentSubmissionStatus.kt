package stream

/**
 * State of a student's submission of an assessment.
 */
enum class AssessmentSubmissionStatus {
    NONE, STARTED, TURNED_IN, GRADED
}
