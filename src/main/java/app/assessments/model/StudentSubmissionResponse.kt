package app.assessments.model

import submission.SubmitQuestion

/**
 * Body of GET v1/assessments/{id}/student_submission: the answers saved so far.
 */
data class StudentSubmissionResponse(
    val answers: List<SubmitQuestion> = emptyList()
)
