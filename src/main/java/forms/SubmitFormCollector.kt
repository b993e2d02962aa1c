package forms

import common.ResultState

class SubmitFormCollector(private val viewModel: FormsViewModel) {

    suspend operator fun invoke(status: ResultState<Any>) {
        // Every state, Loading included, goes to submitStatus and status, so a new submit's Loading
        // replaces the result of the one before.
        viewModel._submitStatus.value = status
        viewModel._status.value = status
    }
}
