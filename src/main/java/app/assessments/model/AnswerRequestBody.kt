package app.assessments.model

import submission.SubmitQuestion

/**
 * Body of POST v1/assessments/{id}/answers.
 */
data class AnswerRequestBody(
    val answers: List<SubmitQuestion>
)
