/*
 * Serves the selected class's classwork as a paged list. A change of the class flow, of the filter
 * or a pushed update fires reload, and its switchMap builds a new paged list over a one-shot
 * source. Each source fetches the whole filtered list once and delivers it all in loadInitial,
 * posting its size to status. Later range loads add nothing.
 */
package app.classwork

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import androidx.paging.DataSource
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import androidx.paging.PositionalDataSource
import app.classwork.data.ClassworkFilter
import app.classwork.data.ClassworkRepository
import app.classwork.data.FilterHolder
import app.classwork.ui.StreamItemUI
import app.ui.NavigationViewModel
import classes.ClassesRepository
import com.branelor.classwork.ui.ClassworkCount
import kotlinx.coroutines.runBlocking
import updates.UpdateEvent

/**
 * The classwork of the selected class, filtered by the selected tab.
 */
class ClassworkListViewModel(
    private val classesRepository: ClassesRepository,
    private val classworkRepository: ClassworkRepository
) : NavigationViewModel() {

    var selectedTab = 0

    /**
     * All filters in declaration order: ALL, ASSIGNMENTS, ASSESSMENTS.
     */
    val filters = ClassworkFilter.values().toList()

    val filterHolder = FilterHolder()

    private val statusState = MutableLiveData<ClassworkCount>()
    val status: LiveData<ClassworkCount> = statusState

    // Pushed updates of the shown section's classwork; each one reloads the list.
    val classworkUpdates = MutableLiveData<UpdateEvent>()

    val sectionProvider: ClassesRepository
        get() = classesRepository

    /**
     * Merges the three triggers into one Unit signal; the value is ignored, and only the emission
     * matters to switchMap.
     */
    private val reload = MediatorLiveData<Unit>().apply {
        addSource(classesRepository.classworkFlow.asLiveData()) { value = Unit }
        addSource(filterHolder.filter) { value = Unit }
        addSource(classworkUpdates) { value = Unit }
    }

    /**
     * Class id and filter are read when the trigger fires, with a null filter falling back to ALL;
     * each trigger replaces the old list with a freshly loaded one.
     */
    val items: LiveData<PagedList<StreamItemUI>> = reload.switchMap {
        val classId = classesRepository.classworkFlow.value.data.classId
        val filter = filterHolder.filter.value ?: ClassworkFilter.ALL
        LivePagedListBuilder(ClassworkSourceFactory(classId, filter), PAGE_SIZE).build()
    }

    private inner class ClassworkSourceFactory(
        private val classId: String,
        private val filter: ClassworkFilter
    ) : DataSource.Factory<Int, StreamItemUI>() {
        override fun create(): DataSource<Int, StreamItemUI> = object : PositionalDataSource<StreamItemUI>() {
            // Computed on first access from loadInitial, blocking that thread until the repository
            // returns; an empty class id and a null result both give an empty list.
            private val items by lazy {
                if (classId.isEmpty()) emptyList()
                else runBlocking { classworkRepository.fetchClasswork(classId, filter) }.orEmpty()
            }

            override fun loadInitial(params: LoadInitialParams, callback: LoadInitialCallback<StreamItemUI>) {
                // postValue, because loadInitial can run off the main thread.
                statusState.postValue(ClassworkCount(items.size))
                // Position 0 with total items.size puts every item in this first load; for
                // example, 35 items arrive at once even with PAGE_SIZE 20.
                callback.onResult(items, 0, items.size)
            }

            override fun loadRange(params: LoadRangeParams, callback: LoadRangeCallback<StreamItemUI>) {
                callback.onResult(emptyList())
            }
        }
    }

    companion object {
        /**
         * Page size handed to LivePagedListBuilder.
         */
        private const val PAGE_SIZE = 20
    }
}
