package login

import common.ResultState

class AcceptTermsSuspendLambda(val viewModel: TermsOfUseViewModel) : suspend (ResultState<*>) -> Unit {
    override suspend fun invoke(result: ResultState<*>) {
        if (result is ResultState.Success) {
            // Handle success result
            // Acceptance is stored in preferences before the repository is updated.
            viewModel.sharedPreferences.putBoolean("accept_terms_of_use", true)
            viewModel.authRepository.setTermsAccepted(true)
            viewModel.termsAccepted.postValue(true)
        }
        else if (result is ResultState.Failure) {
            // Handle failure result
            // A failed accept takes the decline path, which marks the repository failed with code
            // -1.
            viewModel.declineTermsOfUse()
        } else {
            // Handle other cases
            // Any state other than success or failure waits for the server's answer.
        }
    }
}
