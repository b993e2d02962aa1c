package repositories

import app.assessments.model.AnswerRequestBody
import app.assessments.network.AssessmentApi
import common.ResultState
import domain.GradedAssessment
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import model.Question
import repository.GradedAssessmentRepository
import retrofit2.Response
import submission.SubmitQuestion

/**
 * Assessments of the signed-in student: questions to answer, the answers sent, the graded results.
 * Each flow emits Loading, then Success or Failure.
 */
class AssessmentRepository(private val api: AssessmentApi) : GradedAssessmentRepository {

    /** The questions with the answers saved so far ("Save and exit") filled in. */
    fun fetchQuestions(assessmentId: String): Flow<ResultState<List<Question>>> = load {
        val saved = api.fetchStudentSubmission(assessmentId).body()?.answers.orEmpty()
        api.fetchQuestions(assessmentId).map { body ->
            body.questions.map { q -> q.toQuestion(saved.find { it.questionId == q.id }) }
        }
    }

    /**
     * [showProgress] only tells whether the caller shows a spinner; the request is the same.
     */
    fun submitAnswers(
        assessmentId: String,
        showProgress: Boolean,
        questions: List<SubmitQuestion>
    ): Flow<ResultState<Any>> = load {
        api.postAnswers(assessmentId, AnswerRequestBody(questions)).map { it }
    }

    override fun fetchGradedAssessment(assessmentId: String): Flow<ResultState<GradedAssessment>> =
        load {
            api.fetchStudentResults(assessmentId).map { GradedAssessment(it.questions) }
        }

    private fun <T : Any, R> Response<T>.map(transform: (T) -> R): ResultState<R> {
        val body = body()
        return if (isSuccessful && body != null) {
            ResultState.Success(transform(body))
        } else {
            ResultState.Failure(message = message(), code = code())
        }
    }

    private fun <R> load(call: suspend () -> ResultState<R>): Flow<ResultState<R>> = flow {
        emit(ResultState.Loading())
        emit(call())
    }.catch { emit(ResultState.Failure(message = it.message)) }
}
