/*
 * Data of one graded question as shown for a student: the question, its options, the score, the
 * rubric score and the feedback.
 */
package domain

/**
 * One graded question: the question itself ([qa]), the score the student got and the student's answers.
 */
data class GradedQuestion(
    val score: Int? = null,
    val qa: QuestionInfo,
    val response: StudentResponse,
    val feedback: String = "",
    val rubricScore: String = "",
    val userResponse: List<UserAnswer> = emptyList(),
    val answer: String = ""
) {
    /**
     * The question itself: its text, possible points, position, type and the options to choose
     * from.
     */
    data class QuestionInfo(
        val id: String,
        val title: String = "",
        val description: String = "",
        val points: Int? = null,
        val order: Int = 0,
        val questionType: QuestionType,
        val answerOptions: List<AnswerOption> = emptyList()
    )

    /**
     * One option; isAnswer flags it as an answer.
     */
    data class AnswerOption(
        val id: String,
        val title: String,
        val isAnswer: Boolean
    )

    data class UserAnswer(
        val id: String,
        val title: String
    )
}
