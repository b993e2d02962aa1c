/*
 * Loads an assignment's submission history from the repository and publishes it as two-line rows
 * in LiveData for the submission screen.
 */
package submitassignment

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.submitassignment.SubmitAssignmentTwoLine
import app.ui.NavigationViewModel
import common.ResultState
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import submission.SubmitAssignmentRepository
import submissionmapper.SubmissionMapper

/** The view model of a submission's details. */
class SubmissionDetailsViewModel(
    private val repository: SubmitAssignmentRepository,
    private val mapper: SubmissionMapper
) : NavigationViewModel() {

    private val _history = MutableLiveData<List<SubmitAssignmentTwoLine>>()
    /** The assignment's submissions, newest first: when and the grade, then the message. */
    val history: LiveData<List<SubmitAssignmentTwoLine>> get() = _history

    /**
     * Each call starts a new collection in viewModelScope; Loading and Failure states leave the
     * current history unchanged.
     */
    fun loadHistory(assignmentId: String) {
        repository.submissions(assignmentId).onEach { state ->
            val list = (state as? ResultState.Success)?.data ?: return@onEach
            // submittedAt strings are sorted in descending string order. Example: submittedAt S
            // with an empty grade gives the first line "S", and with grade A it gives "S · A".
            _history.value = list.sortedByDescending { it.submittedAt }.map {
                SubmitAssignmentTwoLine(listOf(it.submittedAt, it.grade).filter(String::isNotEmpty).joinToString(" · "), it.text)
            }
        }.launchIn(viewModelScope)
    }
}
