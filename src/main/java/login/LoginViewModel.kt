package login

import android.app.Application
import androidx.annotation.StringRes
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.ui.NavigationViewModel
import auth.AuthRepository
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/** The sign-in screen: signs in with a username and password, or sends a password reset e-mail. */
class LoginViewModel(
    private val application: Application,
    private val authRepository: AuthRepository
) : NavigationViewModel() {

    val loading = ObservableBoolean(false)
    val errorMessage = MutableLiveData<String?>()
    val checkboxChecked = MutableLiveData(false)
    val resetPasswordVisible = MutableLiveData(false)
    val messageRes = MutableLiveData<Int>()
    val _resetPasswordEmailSent = MutableLiveData<Boolean>()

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
        navigateUp()
    }

    /** Loading states are dropped; a failure ends in LoginUserErrorHandler, which shows it. */
    fun login(username: String, password: String) {
        showLoading()
        FilteredFlow(authRepository.login(username, password))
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
