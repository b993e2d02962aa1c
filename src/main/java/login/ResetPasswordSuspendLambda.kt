package login

import com.branelor.juniata.R
import common.ResultState

class ResetPasswordSuspendLambda(val viewModel: LoginViewModel) : suspend (ResultState<*>) -> Unit {
    override suspend fun invoke(result: ResultState<*>) {

        if (result is ResultState.Success) {
            // Handle success result
            // Success hides the reset form, posts the success message and sets the email-sent flag.
            viewModel.loading.set(false)
            viewModel.resetPasswordVisible.value = false
            viewModel.messageRes.postValue(R.string.reset_password_success)
            viewModel._resetPasswordEmailSent.postValue(true)
        }
        else if (result is ResultState.Failure) {
            // Handle failure result
            viewModel.showError(viewModel.getString(R.string.reset_password_error))
        }
        else {
            // Handle other cases
            // Any state that is neither success nor failure counts as in progress and shows
            // loading.
            viewModel.showLoading()
        }
    }
}
