package auth

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.MutableLiveData
import com.branelor.auth.provider.repository.models.TermsOfUseDTO
import com.google.gson.Gson
import common.ResultState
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
 * The session of the signed-in user; [currentUser] is null while nobody is signed in. A stored session
 * keeps its user for the next start, unless it was not to be remembered: then it ends with the app.
 */
class AuthRepository(
    private val api: AuthApi,
    private val preferences: SharedPreferencesManager,
    private val rooms: RoomsInfoRepository? = null
) {

    private val currentUserState = MutableStateFlow<User?>(null)
    val currentUser: StateFlow<User?> = currentUserState

    val user: LiveData<User?> = currentUserState.asLiveData()

    init {
        if (!preferences.sharedPreferences.getBoolean(REMEMBER_SESSION, true)) forgetSession()
        preferences.getString<String?>(SESSION_USER, null)?.let { setCurrentUser(Gson().fromJson(it, User::class.java)) }
    }

    /** Whether a session is stored (the app starts signed in). */
    fun hasSession() = preferences.getString<String?>(ManagerFunctions.SESSION_TOKEN, null) != null

    private fun forgetSession() {
        preferences.sharedPreferences.edit().remove(ManagerFunctions.SESSION_TOKEN).remove(SESSION_USER).remove(REMEMBER_SESSION).apply()
    }

    fun setCurrentUser(user: User?) {
        currentUserState.value = user
        // Rooms knows the user by role: 0 student, 2 guardian, else staff.
        rooms?.update(user?.run {
            RoomsInfo(id, personId, firstName = firstName, lastName = lastName, role = when (role) { 0 -> "student"; 2 -> "guardian"; else -> "staff" })
        } ?: RoomsInfo())
    }

    /** The terms of use step: Success opens them, a Failure with code -1 means they were declined. */
    val termsOfUseState = MutableLiveData<ResultState<Any>?>()

    private val termsAcceptedState = MutableStateFlow(false)
    val termsAccepted: StateFlow<Boolean> = termsAcceptedState

    /** The last sign-in; its session is stored (and its user current) once the terms are accepted. */
    private var session: LoginResult? = null
    private var remember = true

    private fun authorization() =
        session?.let { "Bearer " + it.token } ?: preferences.authorization

    fun setTermsAccepted(accepted: Boolean) {
        termsAcceptedState.value = accepted
        val signedIn = session ?: return
        if (accepted) {
            preferences.sharedPreferences.edit().putString(ManagerFunctions.SESSION_TOKEN, signedIn.token)
                .putString(SESSION_USER, Gson().toJson(signedIn.user)).putBoolean(REMEMBER_SESSION, remember).apply()
            setCurrentUser(signedIn.user)
        }
    }

    /** Signs in ([remember]: the session outlasts this run); emits Loading, then Success with the session or Failure with the message. */
    fun login(username: String, password: String, remember: Boolean): Flow<ResultState<LoginResult>> = flow {
        emit(ResultState.Loading())
        this@AuthRepository.remember = remember
        val result = runCatching { api.login(mapOf("username" to username, "password" to password)) }.getOrNull()
        if (result != null) {
            session = result
            setTermsAccepted(result.termsAccepted)
        }
        // A refused sign-in carries no message: the screen shows its own.
        emit(if (result != null) ResultState.Success(result) else ResultState.Failure())
    }

    /** Asks for a password reset e-mail; emits Loading, then Success or Failure. */
    fun resetPassword(email: String): Flow<ResultState<Any>> = request { api.resetPassword(mapOf("email" to email)) }

    suspend fun getTermsOfUse(): TermsOfUseDTO = api.getTermsOfUse(authorization())

    /** Records that the user accepted the terms; emits Loading, then Success or Failure. */
    fun acceptTermsOfUse(): Flow<ResultState<Any>> = request { api.acceptTermsOfUse(authorization()) }

    private fun request(call: suspend () -> Unit): Flow<ResultState<Any>> = flow {
        emit(ResultState.Loading())
        val result: ResultState<Any> = try {
            call()
            ResultState.Success(true)
        } catch (e: Exception) {
            ResultState.Failure(message = e.message)
        }
        emit(result)
    }

    /** Signs the user out: forgets the current user and the terms step. */
    fun logout(scope: CoroutineScope) {
        scope.launch {
            setCurrentUser(null)
            session = null
            forgetSession()
            termsOfUseState.value = null
            setTermsAccepted(false)
        }
    }

    companion object {
        const val SESSION_USER = "session_user"
        const val REMEMBER_SESSION = "remember_session"
    }
}
