/*
 * Holds the forms screen state: a stream of active filters, the forms list for the latest query,
 * the description address and the status of form submission. Submission states come from the
 * repository flow and pass through SubmitFormCollector, which writes both the status and
 * submitStatus backing fields directly.
 */
package forms

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import app.forms.FormUi
import app.ui.NavigationViewModel
import filter.FilterState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import model.FormItem
import organization.OrganizationRepository
import repository.FormsRepository
import common.ResultState

class FormsViewModel(
    private val repository: FormsRepository,
    private val organizationRepository: OrganizationRepository
) : NavigationViewModel() {
    /**
     * Zero-count states are dropped rather than mapped, so after all filters are cleared,
     * observers keep the last non-zero state.
     */
    val filtered = FilteredFlow(organizationRepository.filterFlow.asStateFlow()).asLiveData()

    // Passes on only the filter states whose active count is above zero
    private class FilteredFlow(private val upstream: Flow<FilterState>) : Flow<FilterState> {
        override suspend fun collect(collector: FlowCollector<FilterState>) {
            upstream.collect(ActiveFilterCollector(collector))
        }

        private class ActiveFilterCollector(private val collector: FlowCollector<FilterState>) :
            FlowCollector<FilterState> {
            override suspend fun emit(value: FilterState) {
                if (0 < value.activeCount) {
                    collector.emit(value)
                }
            }
        }
    }

    internal val _status = MutableLiveData<ResultState<Any>>()
    val status = _status

    private val _loading = MutableLiveData<Boolean>()
    val loading = _loading

    internal val _submitStatus = MutableLiveData<ResultState<*>>()
    val submitStatus = _submitStatus

    private val _formsListQuery: MutableLiveData<String?> = MutableLiveData()

    /** The address of the form's description page, set by [loadDescription]. */
    val descriptionUrl = MutableLiveData<String?>()

    fun loadDescription(url: String?) {
        descriptionUrl.value = url
    }

    /** Lists the school's forms matching [query] (null: all of them). */
    fun loadForms(query: String?) {
        _formsListQuery.value = query
    }

    /** Sends [form]; Loading and the result go to status and submitStatus. */
    fun submitForm(form: FormUi, isNew: Boolean) {
        // The collection runs in viewModelScope, so it stops when the view model is cleared; each
        // emitted state, Loading included, is forwarded in order.
        viewModelScope.launch { repository.submitForm(form.id, isNew).collect { SubmitFormCollector(this@FormsViewModel)(it) } }
    }

    private val _formsList = MediatorLiveData<FormItem>()
    val formsList = _formsList

    init {
        // switchMap starts a new liveData block for each query and drops the previous one.
        // getForms runs only while formsList has an active observer, using the current school's
        // id; if it throws, a FormItem built from the query alone is emitted instead of an error.
        formsList.addSource(_formsListQuery.switchMap { query -> liveData { emit(runCatching { repository.getForms(query, organizationRepository.currentSchool.value.id) }.getOrElse { FormItem(query) }) } }) {
            _formsList.value = it
        }
    }
}
