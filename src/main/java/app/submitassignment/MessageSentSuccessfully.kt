/*
 * Asks the screen to close by emitting Cancel on the view model's event flow, from viewModelScope.
 */
package app.submitassignment

import androidx.lifecycle.viewModelScope
import app.submitassignment.SubmitAssignmentViewModel.UiEvent
import kotlinx.coroutines.launch

fun SubmitAssignmentViewModel.messageSentSuccessfully() {
    viewModelScope.launch {
        _eventsFlow.emit(UiEvent.Cancel)
    }
}
