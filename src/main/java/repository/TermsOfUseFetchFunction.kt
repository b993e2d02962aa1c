package repository

import auth.AuthRepository
import com.branelor.auth.provider.repository.models.TermsOfUseDTO
import common.DiningState
import kotlinx.coroutines.flow.FlowCollector

/** Loads the terms of use into a flow: Loading, then Success with them or Failure with the error. */
class TermsOfUseFetchFunction(private val authRepository: AuthRepository) :
    suspend (FlowCollector<DiningState<TermsOfUseDTO>>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<DiningState<TermsOfUseDTO>>) {
        collector.emit(DiningState.Loading())
        val result = try {
            DiningState.Success(authRepository.getTermsOfUse())
        } catch (e: Exception) {
            DiningState.Failure<TermsOfUseDTO>(message = e.message)
        }
        collector.emit(result)
    }
}
