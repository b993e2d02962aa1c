/*
 * Loads the terms of use when created and exposes their text, scroll state and acceptance as
 * LiveData. Any load or accept failure is turned into a decline. The init flow fills termsContent.
 * declineTermsOfUse marks the repository's terms state failed with code -1 and posts a decline
 * Event. acceptTermsOfUse collects the repository's accept flow through AcceptTermsSuspendLambda,
 * which can itself call declineTermsOfUse.
 */
package login

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.ui.NavigationViewModel
import com.branelor.auth.provider.repository.models.TermsOfUseDTO
import common.ResultState
import common.Event
import preferences.SharedPreferencesManager
import dispatchers.DispatchersProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import auth.AuthRepository
import repository.TermsOfUseFetchFunction

class TermsOfUseViewModel(
    val authRepository: AuthRepository,
    val sharedPreferences: SharedPreferencesManager,
    dispatchersProvider: DispatchersProvider
) : NavigationViewModel() {

    val termsAccepted = MutableLiveData<Boolean>()
    val termsAcceptedLiveData = termsAccepted
    val decisionRequiredOnTerms = MutableLiveData<Any?>()

    val termsContent = MutableLiveData<String>()
    val termsContentLiveData = termsContent
    val scrolledToEnd = MutableLiveData<Boolean>(false)
    val scrolledToEndLiveData = scrolledToEnd
    val _declineEvent = MutableLiveData<Event<Boolean>>()
    val declineEvent = _declineEvent

    init {
        val use = TermsOfUseFetchFunction(authRepository)
        // The fetch function is the flow's builder block, so the request runs only when the flow
        // is collected, here once by launchIn below.
        val getTermsOfUseFlow: Flow<ResultState<TermsOfUseDTO>> = flow(use)
        val termsOfUseFlowState = getTermsOfUseFlow.onEach { result ->
            if (result is ResultState.Success) {
                // Handle success result
                val termsOfUse = result.data
                // A null DTO or null content leaves the text empty rather than null.
                termsContent.value = termsOfUse?.content ?: ""
            }
            if (result is ResultState.Failure) {
                // Handle failure result
                declineTermsOfUse()
            }
        }
        termsOfUseFlowState.launchIn(viewModelScope)
    }

    fun declineTermsOfUse() {
        // viewModelScope runs on the main dispatcher, so assigning .value directly is allowed
        // here.
        viewModelScope.launch {
            val result = true
            authRepository.termsOfUseState.value = ResultState.Failure(result, code = -1)
            _declineEvent.value = Event(result)
        }
    }

    /** Sends the acceptance; AcceptTermsSuspendLambda stores it or takes the decline path. */
    fun acceptTermsOfUse() {
        authRepository.acceptTermsOfUse().onEach(AcceptTermsSuspendLambda(this)).launchIn(viewModelScope)
    }
}
