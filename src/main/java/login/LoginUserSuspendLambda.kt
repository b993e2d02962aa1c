package login

import com.branelor.juniata.R
import common.DiningState

class LoginUserSuspendLambda(val viewModel: LoginViewModel, val username: String) : suspend (DiningState<*>) -> Unit {
    override suspend fun invoke(result: DiningState<*>) {


        if (result is DiningState.Success) {
            // Handle success result
            viewModel.onLoginSuccess(username)
        }
        if (result is DiningState.Failure) {
            // Handle failure result
            val loginError =
                result.errorMessage ?: viewModel.getString(R.string.login_error)
            // Loading is cleared before throwing, because the throw ends this handler. A failure
            // without a message falls back to the generic login error.
            viewModel.loading.set(false)
            throw IllegalStateException(loginError)
        }
    }
}
