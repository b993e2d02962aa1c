/*
 * Reacts to a login result: success passes the username to onLoginSuccess, and failure clears
 * loading and throws the server message or the default login error.
 */
package login

import com.branelor.juniata.R
import common.ResultState

class LoginUserSuspendLambda(val viewModel: LoginViewModel, val username: String) : suspend (ResultState<*>) -> Unit {
    override suspend fun invoke(result: ResultState<*>) {


        if (result is ResultState.Success) {
            // Handle success result
            viewModel.onLoginSuccess(username)
        }
        if (result is ResultState.Failure) {
            // Handle failure result
            val loginError =
                result.errorMessage ?: viewModel.getString(R.string.login_error)
            viewModel.loading.set(false)
            // Throwing makes the failure a flow error, which a catch-style handler can then show.
            throw IllegalStateException(loginError)
        }
    }
}
