package app.assessments.model

import model.Choice
import model.Question
import submission.SubmitQuestion

/**
 * Body of GET v1/assessments/{id}/questions.
 */
data class AssessmentQuestionsResponse(
    val questions: List<AssessmentQuestionDto> = emptyList()
)

data class AssessmentQuestionDto(
    val id: String = "",
    val title: String = "",
    val type: String = "",
    val maxLength: Int? = null,
    val choices: List<AssessmentChoiceDto>? = null
) {
    /**
     * Short and paragraph answers become text questions, the rest choice questions; [saved] (the
     * answer saved so far) fills in the text or ticks the choices.
     */
    fun toQuestion(saved: SubmitQuestion? = null): Question =
        if (type == "ASSESSMENT_SHORT_ANSWER" || type == "ASSESSMENT_PARAGRAPH_ANSWER") {
            Question.TextQuestion(
                id = id,
                type = type,
                title = title,
                text = saved?.text.orEmpty(),
                maxLength = maxLength ?: Int.MAX_VALUE,
                limit = maxLength?.toString() ?: ""
            )
        } else {
            Question.ChoiceQuestion(
                id = id,
                type = type,
                title = title,
                choices = choices.orEmpty().map { c ->
                    Choice(id = c.id, title = c.title, isSelected = saved?.choices.orEmpty().any { it.id == c.id })
                }
            )
        }
}

data class AssessmentChoiceDto(
    val id: String = "",
    val title: String = ""
)
