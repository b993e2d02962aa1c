package app.staff

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.branelor.media.staff.ui.model.StaffMemberUI
import common.ResultState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import staffdomain.StaffUseCase

/** Loads the staff list for [organizationId] and [query]. */
class StaffDataSourceFactory(
    private val scope: CoroutineScope,
    private val staffUseCase: StaffUseCase
) {
    var organizationId: Long? = null
    var query: String? = null

    private val _state = MutableLiveData<ResultState<List<StaffMemberUI>>>()
    val state: LiveData<ResultState<List<StaffMemberUI>>> = _state

    private var job: Job? = null

    fun invalidate() {
        job?.cancel()
        job = scope.launch {
            _state.value = ResultState.Loading(_state.value?.data)
            _state.value = staffUseCase(organizationId, query)
        }
    }
}

/** The load state of the staff list and the action that reloads it. */
class PagedStaffState(
    val state: LiveData<ResultState<List<StaffMemberUI>>>,
    val refresh: () -> Unit
)
