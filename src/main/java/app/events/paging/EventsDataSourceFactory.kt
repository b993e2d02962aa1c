package app.events.paging

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import app.events.model.EventItem
import app.paging.ListPageSource
import app.paging.PageLoadState
import events.EventsApi

/** Makes the paged events source from [selectedDate], of the organization [filterId] (all when null). */
class EventsDataSourceFactory(private val api: EventsApi) : DataSource.Factory<Int, EventItem>() {

    var selectedDate: String? = null
    var filterId: Long? = null

    private val states = MutableLiveData<PageLoadState>()
    private var source: ListPageSource<EventItem>? = null
    private val items = mutableListOf<EventItem>()

    /** The events the current source has loaded so far. */
    val loaded = MutableLiveData<List<EventItem>>(emptyList())

    /** The load states of the current source: [PageLoadState.data] the first load, [PageLoadState.status] the later ones. */
    fun liveEvents(): LiveData<PageLoadState> = states

    override fun create(): DataSource<Int, EventItem> {
        val date = selectedDate
        val organizationId = filterId
        return ListPageSource<EventItem>(
            { page, size ->
                api.getEvents(date, organizationId, page, size).also {
                    synchronized(items) {
                        if (page == 1) items.clear()
                        items.addAll(it)
                        loaded.postValue(items.toList())
                    }
                }
            },
            states
        ).also { source = it }
    }

    fun refresh() {
        source?.invalidate()
    }

    fun invalidate() {
        source?.invalidate()
    }

    fun retry() {
        source?.retry()
    }
}
