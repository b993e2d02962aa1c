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
import kotlinx.coroutines.flow.flow
import manager.ManagerFunctions
import preferences.SharedPreferencesManager
import rooms.RoomsInfo
import rooms.RoomsInfoRepository

/**
 * The session of the signed-in user; [currentUser] is null while nobody is signed in.
 */
class AuthRepository(
    private val api: AuthApi,
    private val preferences: SharedPreferencesManager,
    private val rooms: RoomsInfoRepository? = null
) {

    private val currentUserState = MutableStateFlow<User?>(null)
    val currentUser: StateFlow<User?> = currentUserState

    val user: LiveData<User?> = currentUserState.asLiveData()

    fun setCurrentUser(user: User?) {
        currentUserState.value = user
        // Rooms knows the user by role: 0 student, 2 guardian, else staff.
        rooms?.update(user?.run {
            RoomsInfo(id, personId, firstName = firstName, lastName = lastName, role = when (role) { 0 -> "student"; 2 -> "guardian"; else -> "staff" })
        } ?: RoomsInfo())
    }

    /** The terms of use step: Success opens them, a Failure with code -1 means they were declined. */
    val termsOfUseState = MutableLiveData<DiningState<Any>?>()

    private val termsAcceptedState = MutableStateFlow(false)
    val termsAccepted: StateFlow<Boolean> = termsAcceptedState

    /** The last sign-in; its session is stored (and its user current) once the terms are accepted. */
    private var session: LoginResult? = null

    private fun authorization() =
        "Bearer " + (session?.token ?: preferences.getString(ManagerFunctions.SESSION_TOKEN, ""))

    fun setTermsAccepted(accepted: Boolean) {
        termsAcceptedState.value = accepted
        val signedIn = session ?: return
        if (accepted) {
            preferences.sharedPreferences.edit().putString(ManagerFunctions.SESSION_TOKEN, signedIn.token).apply()
            setCurrentUser(signedIn.user)
        }
    }

    /** Signs in; emits Loading, then Success with the session or Failure with the message. */
    fun login(username: String, password: String): Flow<DiningState<LoginResult>> = flow {
        emit(DiningState.Loading())
        val result = runCatching { api.login(mapOf("username" to username, "password" to password)) }.getOrNull()
        if (result != null) {
            session = result
            setTermsAccepted(result.termsAccepted)
        }
        // A refused sign-in carries no message: the screen shows its own.
        emit(if (result != null) DiningState.Success(result) else DiningState.Failure())
    }

    /** Asks for a password reset e-mail; emits Loading, then Success or Failure. */
    fun resetPassword(email: String): Flow<DiningState<Any>> = request { api.resetPassword(mapOf("email" to email)) }

    suspend fun getTermsOfUse(): TermsOfUseDTO = api.getTermsOfUse(authorization())

    /** Records that the user accepted the terms; emits Loading, then Success or Failure. */
    fun acceptTermsOfUse(): Flow<DiningState<Any>> = request { api.acceptTermsOfUse(authorization()) }

    private fun request(call: suspend () -> Unit): Flow<DiningState<Any>> = flow {
        emit(DiningState.Loading())
        val result: DiningState<Any> = try {
            call()
            DiningState.Success(true)
        } catch (e: Exception) {
            DiningState.Failure(message = e.message)
        }
        emit(result)
    }

    /** Signs the user out: forgets the current user and the terms step. */
    fun logout(scope: CoroutineScope) {
        scope.launch {
            setCurrentUser(null)
            session = null
            preferences.sharedPreferences.edit().remove(ManagerFunctions.SESSION_TOKEN).apply()
            termsOfUseState.value = null
            setTermsAccepted(false)
        }
    }
}
