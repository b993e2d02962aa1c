package assignments

import common.DiningState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

/**
 * The assignments of the signed-in student.
 */
class AssignmentsRepository(private val api: AssignmentsApi) {

    fun assignment(id: String): Flow<DiningState<AssignmentDTO>> = flow {
        emit(DiningState.Loading())
        emit(DiningState.Success(api.fetchAssignment(id)))
    }.catch { emit(DiningState.Failure(message = it.message)) }
}
