package domain

/**
 * A graded assessment of one student: its questions with scores, answers and feedback.
 */
data class GradedAssessment(
    val questions: List<GradedQuestion> = emptyList()
)
