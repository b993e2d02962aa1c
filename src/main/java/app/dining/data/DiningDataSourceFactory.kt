package app.dining.data

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import app.menu.DiningMenu
import app.paging.ListPageSource
import app.paging.PageLoadState
import common.ResultState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** Makes the paged source of dining menus, of the school in [filterId] (all schools when null). */
class DiningDataSourceFactory(val api: DiningApi) : DataSource.Factory<Int, DiningMenu>() {

    /** The load states of the current source. */
    val sourceLiveData = MutableLiveData<PageLoadState>()

    private val mutableState = MutableStateFlow<ResultState<Any>>(ResultState.Loading())

    /** The state of the latest load, first or later. */
    val state: StateFlow<ResultState<Any>> = mutableState

    /** The school whose menus are listed; set it, then [refresh]. */
    var filterId: Long? = null

    private var source: ListPageSource<DiningMenu>? = null

    override fun create(): DataSource<Int, DiningMenu> {
        val schoolId = filterId
        return ListPageSource<DiningMenu>(
            { page, size ->
                mutableState.value = ResultState.Loading()
                try {
                    api.getMenus(schoolId, page, size).also { mutableState.value = ResultState.Success(it) }
                } catch (e: Exception) {
                    mutableState.value = ResultState.Failure(message = e.message)
                    throw e
                }
            },
            sourceLiveData
        ).also { source = it }
    }

    fun refresh() {
        source?.invalidate()
    }

    fun reload() {
        source?.invalidate()
    }

    fun retry() {
        source?.retry()
    }
}
