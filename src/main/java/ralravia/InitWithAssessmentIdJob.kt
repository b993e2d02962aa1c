/*
 * Applies one result state of a graded assessment to the view model. A state that is neither
 * Failure nor Success only turns loading on. Failure posts an error event and a message, then
 * turns loading off. Success sorts the questions by order, numbers and grades each, and builds a
 * choice or text model by question type. It then publishes the list and turns loading off.
 */
package ralravia

import com.branelor.juniata.R
import common.Event
import common.ResultState
import domain.GradedAssessment
import domain.GradedQuestion
import domain.QuestionType
import models.AnswerUi
import models.GradedQuestionUi
import models.ScoreStatus
import extensions.orZero

internal class InitWithAssessmentIdJob(private val viewModel: RalraViaViewModel) {
  suspend operator fun invoke(state: ResultState<GradedAssessment>) {
    // get data and send it to the viewmodel
    if (state !is ResultState.Failure && state !is ResultState.Success) {
      viewModel.isLoading.value = true
    }

    if (state is ResultState.Failure) {
      // The event's payload is a bare object with no data.
      viewModel.errorEvent.value = Event(Any())
      viewModel.errorMessage.value =
        Event(viewModel.application.getString(R.string.unable_to_load_content))
      viewModel.isLoading.value = false
    }

    if (state is ResultState.Success) {
      viewModel.assessmentState.value = state.data.questions
        .sortedWith(ScoreComparator<GradedQuestion>())
        .mapIndexed { index, data ->
          val finalScore = data.score.orZero().toInt()
          val maxPoints = data.qa.points.orZero().toInt()
          // For example, 0 of 5 gives INCORRECT, 3 of 5 gives PARTIAL_CREDIT and 5 of 5 gives
          // CORRECT; a score of 0 is INCORRECT even when maxPoints is 0.
          val scoreStatus = when {
            finalScore == 0 -> ScoreStatus.INCORRECT
            finalScore < maxPoints -> ScoreStatus.PARTIAL_CREDIT
            else -> ScoreStatus.CORRECT
          }
          // Numbers follow the sorted position, so the question with the lowest order gets "1. ".
          val title = "${index + 1}. ${data.qa.title}"

          // As the lambda's value, this when must cover every question type.
          when (data.qa.questionType) {
            QuestionType.ASSESSMENT_MC, QuestionType.ASSESSMENT_CHECKBOX -> {
              // Answers keep only the options with isAnswer set; userAnswers list the student's
              // own picks.
              GradedQuestionUi.Choice(
                id = data.qa.id,
                questionType = data.qa.questionType,
                finalScore = finalScore,
                maxPoints = maxPoints,
                title = title,
                description = data.qa.description,
                response = GradedQuestionMapper.toUiModel(data.response),
                feedback = data.feedback,
                rubricScore = data.rubricScore,
                scoreStatus = scoreStatus,
                answers =
                  data.qa.answerOptions
                    .filter { it.isAnswer }
                    .map { AnswerUi(id = it.id, title = it.title) },
                userAnswers = data.userResponse.map { AnswerUi(it.id, it.title) }
              )
            }

            QuestionType.ASSESSMENT_SHORT_ANSWER, QuestionType.ASSESSMENT_PARAGRAPH_ANSWER -> GradedQuestionUi.Text(
              id = data.qa.id,
              questionType = data.qa.questionType,
              finalScore = finalScore,
              maxPoints = maxPoints,
              title = title,
              description = data.qa.description,
              response = GradedQuestionMapper.toUiModel(data.response),
              feedback = data.feedback,
              rubricScore = data.rubricScore,
              scoreStatus = scoreStatus,
              answer = data.answer
            )
          }
        }

      viewModel.isLoading.value = false
    }
  }
}
