package stream

/**
 * State of a student's submission of an assignment.
 */
enum class SubmissionStatus {
    NONE, TURNED_IN, RESUBMISSION_REQUIRED, GRADED
}
