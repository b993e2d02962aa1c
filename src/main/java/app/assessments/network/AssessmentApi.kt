/*
 * Declares the Retrofit endpoints for one assessment, each addressed by the assessment_id path
 * segment: fetching its questions, student results and student submission, and posting answers.
 * Every call is a suspend function returning Response, so callers read the HTTP status and body
 * themselves.
 */
package app.assessments.network

import app.assessments.model.AnswerRequestBody
import app.assessments.model.AssessmentQuestionsResponse
import app.assessments.model.StudentResultsResponse
import app.assessments.model.StudentSubmissionResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface AssessmentApi {
    @GET("v1/assessments/{assessment_id}/questions")
    suspend fun fetchQuestions(@Path("assessment_id") assessmentId: String): Response<AssessmentQuestionsResponse>

    @GET("v1/assessments/{assessment_id}/student_results")
    suspend fun fetchStudentResults(
        @Path("assessment_id") assessmentId: String,
    ): Response<StudentResultsResponse>

    /**
     * The reply body is typed as Any, so callers get no typed model back from posting answers.
     */
    @POST("v1/assessments/{assessment_id}/answers")
    suspend fun postAnswers(
        @Path("assessment_id") assessmentId: String,
        @Body body: AnswerRequestBody
    ): Response<Any>

    @GET("v1/assessments/{assessment_id}/student_submission")
    suspend fun fetchStudentSubmission(
        @Path("assessment_id") assessmentId: String,
    ): Response<StudentSubmissionResponse>
}
