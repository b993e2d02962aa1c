package submission

import assignments.AssignmentsApi
import assignments.SubmissionDTO
import assignments.SubmissionRequest
import common.DiningState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

/**
 * Turns in assignment submissions.
 */
class SubmitAssignmentRepository(private val api: AssignmentsApi) {

    fun submissions(assignmentId: String): Flow<DiningState<List<SubmissionDTO>>> = load { api.fetchSubmissions(assignmentId) }

    fun submit(assignmentId: String, text: String, attachmentIds: List<String>): Flow<DiningState<SubmissionDTO>> =
        load { api.submit(assignmentId, SubmissionRequest(text, attachmentIds)) }

    private fun <T> load(call: suspend () -> T): Flow<DiningState<T>> = flow {
        emit(DiningState.Loading())
        emit(DiningState.Success(call()))
    }.catch { emit(DiningState.Failure(message = it.message)) }
}
