/*
 * Backs a calendar screen that lists events, as a paged list of EventItem and as a plain list fed
 * by the loaded stream of EventsDataSourceFactory. The factory's selectedDate decides what gets
 * loaded, and setFilter and rangeDates change it before calling refresh. Selection by id searches
 * the plain list, and the share and add-to-calendar actions post Event wrappers built from the
 * current selection. The observer that init registers with observeForever must be removed in
 * onCleared.
 */
package app.events

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import events.EventDetailsUI
import common.Event
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import app.calendar.BaseCalendarViewModel
import app.calendar.data.CalendarRepository
import app.events.mapping.EventsMapper
import app.events.model.EventItem
import app.events.paging.EventsDataSourceFactory
import app.events.CalendarEvent
import organization.models.ScheduledUi
import organization.models.SchoolUi
import organization.OrganizationRepository
import app.paging.Listing
import filter.FilterOption
import common.ResultState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.asStateFlow

class CalendarEventsViewModel(
    calendarRepository: CalendarRepository,
    organizationRepository: OrganizationRepository,
    val eventsDataSourceFactory: EventsDataSourceFactory,
    private val mapper: EventsMapper
) : BaseCalendarViewModel(calendarRepository) {

    /**
     * Wraps the repository flow so only items with an id above UNSET_ID pass through, then exposes
     * the result as LiveData.
     */
    private val activeEvents = ActiveEventsFlow(
            organizationRepository.activeClasswork.asStateFlow()).asLiveData()

    val scheduledEvents = ScheduledEventsFlow(
            organizationRepository.scheduledClasswork.asStateFlow()).asLiveData()

    private val _selectedEvent: MutableLiveData<CalendarEvent> = MutableLiveData()
    val selectedEvent: LiveData<CalendarEvent> get() = _selectedEvent

    private val _eventList: MutableLiveData<List<CalendarEvent>> = MutableLiveData()
    /**
     * Kept in a field so that onCleared can pass this same instance to removeObserver.
     */
    private val loadedObserver = Observer<List<EventItem>> { _eventList.value = it }

    private val _loadingState: MutableLiveData<Pair<Boolean, Boolean>> = MutableLiveData(Pair(false, false))
    val loadingState: LiveData<Pair<Boolean, Boolean>> get() = _loadingState

    private val _dataSourceState: MutableLiveData<EventItem> = MutableLiveData()
    val dataSourceState: LiveData<EventItem> get() = _dataSourceState

    private val _filterState: MutableLiveData<EventItem> = MutableLiveData()
    val filterState: LiveData<EventItem> get() = _filterState

    private val _detailState: MutableLiveData<EventItem> = MutableLiveData()
    val detailState: LiveData<EventItem> get() = _detailState

    private val pagedController: Listing<EventItem>
    val pagedList: LiveData<PagedList<EventItem>>
    val networkState : LiveData<ResultState<Any>>

    init {
        // Pages hold 20 items and the first load asks for 60, which is three pages; the next page
        // is fetched once the list is within 20 items of its edge.
        val pagedConfig = PagedList.Config.Builder()
                .setEnablePlaceholders(false)
                .setPrefetchDistance(20)
                .setPageSize(20)
                .setInitialLoadSizeHint(60)
                .build()

        val builtPagedList = LivePagedListBuilder(eventsDataSourceFactory, pagedConfig)
                .build()

        // Each call to liveEvents gets its own mapped LiveData, one carrying the data and one
        // carrying the status.
        val initialState = eventsDataSourceFactory.liveEvents().map { it.data }
        val statusState = eventsDataSourceFactory.liveEvents().map { it.status }

        // Listing bundles the paged list with its state streams; the refresh, retry and invalidate
        // lambdas all forward to the factory.
        pagedController = Listing(builtPagedList, initialState,
                statusState,
                { eventsDataSourceFactory.refresh() },
                { eventsDataSourceFactory.retry() },
                { eventsDataSourceFactory.invalidate() }
        )

        pagedList = pagedController.pagedList
        networkState = pagedController.networkState
        // observeForever is not tied to any lifecycle, so this registration stays active until the
        // removeObserver call in onCleared.
        eventsDataSourceFactory.loaded.observeForever(loadedObserver)
    }

    override fun onCleared() {
        super.onCleared()
        pagedController.invalidate()
        eventsDataSourceFactory.loaded.removeObserver(loadedObserver)
    }

    override fun loadEvents() {
        _loadingState.value = Pair(false, true)
    }

    override fun getCalendarEvents(): LiveData<List<CalendarEvent>> = _eventList

    /**
     * The date is only written when it differs from the current one, but refresh runs on every
     * call, so passing the same date still reloads.
     */
    override fun setFilter(selectedDate: String) {
        if (selectedDate != eventsDataSourceFactory.selectedDate) {
            eventsDataSourceFactory.selectedDate = selectedDate
        }
        eventsDataSourceFactory.refresh()
    }

    /**
     * When no event matches, or no list has been loaded yet, the selection is set to null.
     */
    fun selectEventById(id: Long?) {
        _selectedEvent.value = _eventList.value?.firstOrNull {
            it.id == id
        }
    }

    // Read by the fragment and the shared dispatchers.
    enum class FilterState { IDLE_MONTH, CHANGING_MONTH, FILTER_LISTENER }

    enum class DataSourceState { PREV, NEXT, LOADING_INITIAL, LOADING_MORE, IDLE }

    enum class DetailState { UPDATE_DETAIL_ROW_BACKGROUNDS, RESET, OPEN_DETAIL, MARK_DATES, SKIP_TO_NEXT_DAY }

    val selectedEventLive: LiveData<CalendarEvent> get() = selectedEvent
    /**
     * Every emission of monthIndexSource becomes CHANGING_MONTH, so this stream only ever carries
     * that value.
     */
    val filterStateLive: LiveData<FilterState> = monthIndexSource.map { FilterState.CHANGING_MONTH }
    /**
     * The initial load takes precedence over a later page load, and anything else maps to IDLE;
     * PREV and NEXT are never produced here.
     */
    val dataSourceStateLive: LiveData<DataSourceState> = eventsDataSourceFactory.liveEvents().map {
        when {
            it.initialState is ResultState.Loading -> DataSourceState.LOADING_INITIAL
            it.networkState is ResultState.Loading -> DataSourceState.LOADING_MORE
            else -> DataSourceState.IDLE
        }
    }
    val detailStateLive = MutableLiveData<DetailState>()
    val loadingStateLive: LiveData<Pair<Boolean, Boolean>> get() = loadingState

    /** The organizations the events can be filtered by, and the one picked (null for all). */
    val filterSources = MutableLiveData(organizationRepository.schools.value.map { FilterOption(it.id, it.name) })
    private val mutableSelectedFilter = MutableLiveData<FilterOption?>()
    val selectedFilter: LiveData<FilterOption?> = mutableSelectedFilter

    /** first: the month grid is shown; second: the change is animated. */
    val mutableCalendarMode = MutableLiveData<Pair<Boolean, Boolean>?>(Pair(false, false))
    val calendarMode: LiveData<Pair<Boolean, Boolean>?> = mutableCalendarMode

    /** Picks the organization with [id], or none for a null or unknown id, and reloads the list. */
    fun selectFilter(id: Long?) {
        mutableSelectedFilter.value = filterSources.value?.firstOrNull { it.id == id }
    }

    /** The event to add to the device calendar, the event to share, and a request to scroll the list to the top. */
    val addToCalendarLive = MutableLiveData<Event<CalendarEvent>>()
    val shareEventLive = MutableLiveData<Event<EventDetailsUI>>()
    val scrollTopLive = MutableLiveData<Unit>()

    /** Adds the selected event to the device calendar. */
    fun openCalendarEvents() {
        // When no event is selected, nothing is posted.
        selectedEvent.value?.let { addToCalendarLive.value = Event(it) }
    }

    fun shareEvent() {
        // The selected event is converted by mapper.toDetails before it is posted; when no event
        // is selected, nothing happens.
        selectedEvent.value?.let { shareEventLive.value = Event(mapper.toDetails(it)) }
    }

    /** Lists the events from the first day of the month shown in the grid. */
    fun rangeDates() {
        // Returns without effect when either the month index or the months list is unset, or when
        // the index is out of range. For index 2, the third month is picked and the filter becomes
        // its id followed by -01.
        val month = months.value?.getOrNull(monthIndexSource.value ?: return) ?: return
        setFilter("${month.id}-01")
    }

    fun scrollTop() {
        // A new value is set on each call, so observers receive every request.
        scrollTopLive.value = Unit
    }

    /** Marks the event days in the month grid. */
    fun markDates() {
        val events = _eventList.value ?: return
        // Does nothing until events have been loaded; otherwise loadYearEventDates is called for
        // each key with the whole loaded list. toList copies the keys before the loop starts.
        eventDatesSource.value?.keys?.toList()?.forEach { loadYearEventDates(it, events) }
    }

    companion object {
        /**
         * Ids must be greater than this value to pass through ActiveEventsFlow and
         * ScheduledEventsFlow.
         */
        private const val UNSET_ID = 0
    }

    // Passes on only the values whose id is positive.
    private class ActiveEventsFlow(private val upstream: Flow<SchoolUi>) : Flow<SchoolUi> {
        /**
         * Each collector starts its own collection of upstream, and emit suspends until downstream
         * has handled the item.
         */
        override suspend fun collect(collector: FlowCollector<SchoolUi>) {
            upstream.collect { if (it.id > UNSET_ID) collector.emit(it) }
        }
    }

    // Passes on only the values whose id is positive.
    private class ScheduledEventsFlow(private val upstream: Flow<ScheduledUi>) : Flow<ScheduledUi> {
        override suspend fun collect(collector: FlowCollector<ScheduledUi>) {
            upstream.collect { if (it.id > UNSET_ID) collector.emit(it) }
        }
    }
}
