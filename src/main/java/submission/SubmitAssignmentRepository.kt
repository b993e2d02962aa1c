/*
 * Exposes assignment submission calls as cold flows: load wraps each suspend API call so that it
 * emits Loading, then Success with the result or a Failure with the thrown exception's message.
 */
package submission

import assignments.AssignmentsApi
import assignments.SubmissionDTO
import assignments.SubmissionRequest
import common.ResultState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

/**
 * Turns in assignment submissions.
 */
class SubmitAssignmentRepository(private val api: AssignmentsApi) {

    fun submissions(assignmentId: String): Flow<ResultState<List<SubmissionDTO>>> = load { api.fetchSubmissions(assignmentId) }

    fun submit(assignmentId: String, text: String, attachmentIds: List<String>): Flow<ResultState<SubmissionDTO>> =
        load { api.submit(assignmentId, SubmissionRequest(text, attachmentIds)) }

    /**
     * Nothing runs until the flow is collected, and each collection repeats the API call.
     */
    private fun <T> load(call: suspend () -> T): Flow<ResultState<T>> = flow {
        emit(ResultState.Loading())
        emit(ResultState.Success(call()))
    }.catch { emit(ResultState.Failure(message = it.message)) }
}
