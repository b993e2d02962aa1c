package app.assessments.model

import domain.GradedQuestion

/**
 * Body of GET v1/assessments/{id}/student_results: the graded questions of the signed-in student.
 */
data class StudentResultsResponse(
    val questions: List<GradedQuestion> = emptyList()
)
