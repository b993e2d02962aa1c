package login

import android.app.Application
import androidx.annotation.StringRes
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.ui.NavigationViewModel
import auth.AuthRepository
import com.branelor.juniata.R
import common.ResultState
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/** The sign-in screen: signs in with a username and password, or sends a password reset e-mail. */
class LoginViewModel(
    private val application: Application,
    val authRepository: AuthRepository
) : NavigationViewModel() {

    val loading = ObservableBoolean(false)
    val errorMessage = MutableLiveData<String?>()
    val checkboxChecked = MutableLiveData(false)
    val resetPasswordVisible = MutableLiveData(false)
    val messageRes = MutableLiveData<Int>()
    val _resetPasswordEmailSent = MutableLiveData<Boolean>()
    /** True once signed in with the terms settled; the screen then opens Rooms. */
    val signedIn = MutableLiveData<Boolean>()
    /** False while a field is edited (the keyboard is up): the header and secondary controls hide. */
    val headerVisible = MutableLiveData(true)

    init {
        // A new sign-in starts without a terms step left from an earlier one.
        authRepository.termsOfUseState.value = null
    }

    fun getString(@StringRes resId: Int): String = application.getString(resId)

    fun showError(message: String) {
        loading.set(false)
        errorMessage.value = message
    }

    fun showLoading() {
        errorMessage.value = null
        loading.set(true)
    }

    fun onLoginSuccess(username: String) {
        loading.set(false)
        // Terms not yet accepted come first (FragmentEventObserver kind 0 opens them).
        if (authRepository.termsAccepted.value) signedIn.value = true
        else authRepository.termsOfUseState.value = ResultState.Success(username)
    }

    /** Loading states are dropped; a failure ends in LoginUserErrorHandler, which shows it. */
    fun login(username: String, password: String) {
        if (username.isEmpty() || password.isEmpty()) return showError(getString(R.string.login_empty_field))
        showLoading()
        FilteredFlow(authRepository.login(username, password, checkboxChecked.value == true))
            .onEach(LoginUserSuspendLambda(this, username))
            .catch(LoginUserErrorHandler(this))
            .launchIn(viewModelScope)
    }

    fun resetPassword(email: String) {
        authRepository.resetPassword(email)
            .onEach(ResetPasswordSuspendLambda(this))
            .launchIn(viewModelScope)
    }
}
