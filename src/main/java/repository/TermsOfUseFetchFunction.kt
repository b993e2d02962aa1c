package repository

import auth.AuthRepository
import com.branelor.auth.provider.repository.models.TermsOfUseDTO
import common.ResultState
import kotlinx.coroutines.flow.FlowCollector

/** Loads the terms of use into a flow: Loading, then Success with them or Failure with the error. */
class TermsOfUseFetchFunction(private val authRepository: AuthRepository) :
    suspend (FlowCollector<ResultState<TermsOfUseDTO>>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<ResultState<TermsOfUseDTO>>) {
        collector.emit(ResultState.Loading())
        val result = try {
            ResultState.Success(authRepository.getTermsOfUse())
        } catch (e: Exception) {
            ResultState.Failure<TermsOfUseDTO>(message = e.message)
        }
        collector.emit(result)
    }
}
