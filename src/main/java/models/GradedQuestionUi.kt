/*
 * Models a graded question for display as one of two cases that share the same scoring, feedback
 * and response fields. Choice adds the correct answers and the student's picks, and Text adds the
 * written answer. Because the shared fields are abstract on the sealed class, scores and feedback
 * can be read without a type check, and a when over the sealed class reaches the rest.
 */
package models

import domain.QuestionType

/**
 * A graded question as shown: choice questions list the right answers and the student's picks,
 * text questions the student's written answer.
 */
sealed class GradedQuestionUi {
    abstract val id: String
    abstract val questionType: QuestionType
    /**
     * finalScore and maxPoints are plain Ints, and nothing in this class keeps finalScore between
     * 0 and maxPoints.
     */
    abstract val finalScore: Int
    abstract val maxPoints: Int
    abstract val title: String
    abstract val description: String
    abstract val response: ResponseUi
    abstract val feedback: String
    /**
     * The rubric score is kept as text, separate from the numeric finalScore.
     */
    abstract val rubricScore: String
    /**
     * The overall outcome (incorrect, partial credit or correct) is stored alongside the numbers
     * and is not computed from them here.
     */
    abstract val scoreStatus: ScoreStatus

    data class Choice(
        override val id: String,
        override val questionType: QuestionType,
        override val finalScore: Int,
        override val maxPoints: Int,
        override val title: String,
        override val description: String,
        override val response: ResponseUi,
        override val feedback: String,
        override val rubricScore: String,
        override val scoreStatus: ScoreStatus,
        val answers: List<AnswerUi>,
        val userAnswers: List<AnswerUi>
    ) : GradedQuestionUi()

    data class Text(
        override val id: String,
        override val questionType: QuestionType,
        override val finalScore: Int,
        override val maxPoints: Int,
        override val title: String,
        override val description: String,
        override val response: ResponseUi,
        override val feedback: String,
        override val rubricScore: String,
        override val scoreStatus: ScoreStatus,
        val answer: String
    ) : GradedQuestionUi()
}
