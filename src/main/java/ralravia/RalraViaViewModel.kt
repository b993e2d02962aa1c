/*
 * Holds the graded assessment screen's state: loading flag, error events, pending navigation and
 * the graded question list. The job writes errors, loading and the question list through the
 * internal accessors, while the screen reads the Live properties.
 */
package ralravia

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import app.ui.NavigationViewModel
import common.Event
import kotlinx.coroutines.flow.MutableStateFlow
import models.GradedQuestionUi
import repository.GradedAssessmentRepository

class RalraViaViewModel(
  val application: Application,
  val repository: GradedAssessmentRepository,
  val uiMapper: GradedQuestionMapper
) : NavigationViewModel() {
  private val _pendingNavigation = MutableLiveData<Event<Any>>()
  val pendingNavigationLive: MutableLiveData<Event<Any>> = _pendingNavigation

  private val _errorEvent = MutableLiveData<Event<Any>>()
  private val _errorMessage = MutableLiveData<Event<String>>()
  val errorMessageLive: MutableLiveData<Event<String>> = _errorMessage

  private val _isLoading = MutableLiveData(false)
  val isLoadingLive: MutableLiveData<Boolean> = _isLoading

  /**
   * Starts as an empty list; as a StateFlow it skips a new value equal to the current one.
   */
  private val _assessmentState = MutableStateFlow<List<GradedQuestionUi>>(emptyList())
  /**
   * asLiveData collects the flow only while the LiveData has active observers.
   */
  val assessmentLive = _assessmentState.asLiveData()

  internal val errorEvent: MutableLiveData<Event<Any>>
    get() = _errorEvent

  internal val errorMessage: MutableLiveData<Event<String>>
    get() = _errorMessage

  internal val isLoading: MutableLiveData<Boolean>
    get() = _isLoading

  internal val assessmentState: MutableStateFlow<List<GradedQuestionUi>>
    get() = _assessmentState
}
