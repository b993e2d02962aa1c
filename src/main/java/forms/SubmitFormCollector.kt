package forms

import common.DiningState

class SubmitFormCollector(private val viewModel: FormsViewModel) {

    suspend operator fun invoke(status: DiningState<Any>) {
        // Loading never reaches submitStatus. Every state, Loading included, goes to status.
        if (status !is DiningState.Loading) {
            viewModel._submitStatus.value = status
        }
        viewModel._status.value = status
    }
}
