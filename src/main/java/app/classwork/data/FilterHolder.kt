package app.classwork.data

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/**
 * The classwork filter in use; changing it reloads the list.
 */
class FilterHolder {
    private val filterState = MutableLiveData(ClassworkFilter.ALL)
    val filter: LiveData<ClassworkFilter> = filterState

    fun updateFilter(filter: ClassworkFilter) {
        filterState.value = filter
    }
}
