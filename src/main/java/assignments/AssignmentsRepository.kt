/*
 * Turns one assignment fetch into a flow of result states for the assignment screen.
 */
package assignments

import common.ResultState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

/**
 * The assignments of the signed-in student.
 */
class AssignmentsRepository(private val api: AssignmentsApi) {

    fun assignment(id: String): Flow<ResultState<AssignmentDTO>> = flow {
        emit(ResultState.Loading())
        // An error thrown by the fetch reaches the catch below, which emits Failure after Loading.
        emit(ResultState.Success(api.fetchAssignment(id)))
    }.catch { emit(ResultState.Failure(message = it.message)) }
}
