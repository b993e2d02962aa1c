package auth

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.MutableLiveData
import com.branelor.auth.provider.repository.models.TermsOfUseDTO
import common.DiningState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import model.LoginResult
import kotlinx.coroutines.flow.StateFlow

/**
 * The session of the signed-in user; [currentUser] is null while nobody is signed in.
 */
class AuthRepository {

    private val currentUserState = MutableStateFlow<User?>(null)
    val currentUser: StateFlow<User?> = currentUserState

    val user: LiveData<User?> = currentUserState.asLiveData()

    fun setCurrentUser(user: User?) {
        currentUserState.value = user
    }

    /** The terms of use step: Success opens them, a Failure with code -1 means they were declined. */
    val termsOfUseState = MutableLiveData<DiningState<Any>?>()

    private val termsAcceptedState = MutableStateFlow(false)
    val termsAccepted: StateFlow<Boolean> = termsAcceptedState

    fun setTermsAccepted(accepted: Boolean) {
        termsAcceptedState.value = accepted
    }

    /** Signs in; emits Loading, then Success with the session or Failure with the message. */
    fun login(username: String, password: String): Flow<DiningState<LoginResult>> =
        TODO("sign-in request")

    /** Asks for a password reset e-mail; emits Loading, then Success or Failure. */
    fun resetPassword(email: String): Flow<DiningState<Any>> = TODO("password reset request")

    suspend fun getTermsOfUse(): TermsOfUseDTO = TODO("terms of use request")

    /** Records that the user accepted the terms; emits Loading, then Success or Failure. */
    fun acceptTermsOfUse(): Flow<DiningState<Any>> = TODO("accept terms request")

    /** Signs the user out: forgets the current user and the terms step. */
    fun logout(scope: CoroutineScope) {
        scope.launch {
            setCurrentUser(null)
            termsOfUseState.value = null
            setTermsAccepted(false)
        }
    }
}
