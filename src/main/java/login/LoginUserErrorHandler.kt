/*
 * Ends a failed login flow by clearing the loading flag and showing the error message, or empty
 * text when it is null.
 */
package login

import kotlinx.coroutines.flow.FlowCollector

class LoginUserErrorHandler(val viewModel: LoginViewModel) : suspend (FlowCollector<*>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<*>, error: Throwable) {
        viewModel.loading.set(false)
        viewModel.showError(error.message.orEmpty())
    }
}
