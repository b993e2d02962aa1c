/*
 * Backs the athletics screen: a paged list of games from the data source factory, a month grid
 * whose shown and animated flags are held as a pair, and a team filter. Picked team ids are stored
 * here and passed with a date to the factory's setFilter, which reloads the pages. Each new page
 * list is also turned into calendar events for the grid. Team options are fetched once at start
 * unless some were already set.
 */
package app.athletics.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.asLiveData
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import app.athletics.data.AthleticsDataSourceFactory
import app.athletics.model.AthleticsEvent
import app.calendar.BaseCalendarViewModel
import app.calendar.data.CalendarRepository
import app.filters.ItemMapper
import organization.OrganizationItem
import organization.OrganizationRepository
import filter.FilterOption
import organization.models.OrganizationUi
import organization.models.SchoolUi
import app.paging.Listing
import app.events.CalendarEvent
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope
import alerts.AlertUi
import common.Event
import models.TeamUI

class AthleticsViewModel(
    calendarRepository: CalendarRepository,
    organizationRepository: OrganizationRepository,
    private val athleticsDataSourceFactory: AthleticsDataSourceFactory,
    private val mapper: ItemMapper
) : BaseCalendarViewModel(calendarRepository) {

    private val _pageState = MutableLiveData<AthleticsEvent>()
    val pageState: LiveData<AthleticsEvent> get() = _pageState

    private val _details = MutableLiveData<AthleticsEvent>()
    val details: LiveData<AthleticsEvent> get() = _details

    private val _loading = MutableLiveData<AthleticsEvent>()
    val loading: LiveData<AthleticsEvent> get() = _loading

    private val _filterOptions = MutableLiveData<List<FilterOption>>()
    // The loaded games, whose days the month grid marks.
    override fun getCalendarEvents(): LiveData<List<CalendarEvent>> = games

    private val _selectedFilters = MutableLiveData<List<FilterOption>>()

    /** first: the month grid is shown; second: the change is animated. */
    private val _calendarShown = MutableLiveData(Pair(false, false))
    val calendarShown: LiveData<Pair<Boolean, Boolean>> get() = _calendarShown

    /**
     * Pages of 20 with a prefetch of 20; the first load asks for 60, three pages, and placeholders
     * are off, so the list holds only loaded games.
     */
    private val pagedListConfig =
        PagedList.Config.Builder()
            .setEnablePlaceholders(false)
            .setPageSize(20)
            .setPrefetchDistance(20)
            .setInitialLoadSizeHint(60)
            .build()

    /**
     * Joins the factory's paged list, the initial and network states of its current source, and
     * its refresh, retry and invalidate actions into one listing.
     */
    private val pagingSource = Listing(
        LivePagedListBuilder(athleticsDataSourceFactory, pagedListConfig).build(),
        athleticsDataSourceFactory.sourceLiveData.map { it.initialState },
        athleticsDataSourceFactory.sourceLiveData.map { it.networkState }, athleticsDataSourceFactory::refresh, athleticsDataSourceFactory::retry,
        athleticsDataSourceFactory::invalidate,
    )
    val pagedList: LiveData<PagedList<AthleticsEvent>> = pagingSource.pagedList
    /**
     * Rebuilt on each new page list from its snapshot, so the grid marks only the games loaded so
     * far.
     */
    private val games = pagedList.map { it.snapshot().map { g -> CalendarEvent(g.id, g.title, g.location, startDate = g.startDate, endDate = g.endDate) } }
    val networkState = pagingSource.networkState

    private var selectedFilterIds = arrayListOf<Long>()

    // Entries without a valid id are skipped
    val organizations: LiveData<OrganizationUi> =
        organizationRepository.organizations.filter { it.id > 0L }.asLiveData()
    val teams: LiveData<SchoolUi> = organizationRepository.teams.filter { it.id > 0L }.asLiveData()

    override fun onCleared() {
        super.onCleared()
        // Invalidates the factory's current source when the model is cleared.
        pagingSource.invalidate.invoke()
    }

    override fun loadEvents() {
        // Hides the month grid, animated.
        _calendarShown.value = Pair(false, true)
    }

    override fun setFilter(selectedDate: String) {
        // Reloads for the given date with the teams picked so far.
        athleticsDataSourceFactory.setFilter(selectedDate, selectedFilterIds)
    }

    // Keeps only the options whose id matches one of the selected filters
    fun filterOptionsBySelection(
        newSelectedFilters: List<OrganizationItem>
    ) {
        // With no options loaded yet the result is an empty list, not null.
        _filterOptions.value = _selectedFilters.value?.filter { option ->
            newSelectedFilters.any { it.id == option.id }
        } ?: emptyList()
    }

    // Read by the fragment and the shared dispatchers.
    val finishRequest = MutableLiveData<Any>()
    val openAnnouncementListOnClickLive = MutableLiveData<Any>()
    val pagedEvents: LiveData<PagedList<AthleticsEvent>> get() = pagedList
    val loadedEvents: LiveData<List<AthleticsEvent>> = pagedList.map { it.snapshot() }
    /** The game tapped, as the alert that shows it. */
    val tappedGameAlert = MutableLiveData<Event<AlertUi>>()
    val selectedEventLive: LiveData<AthleticsEvent> get() = details
    val filterStateLive: LiveData<Pair<Boolean, Boolean>> get() = calendarShown
    val loadingStateLive: LiveData<AthleticsEvent> get() = loading

    /** The team options offered by the filter, and those picked. */
    val selectedFilters: MutableLiveData<List<FilterOption>> get() = _selectedFilters
    val mutableSelectedFilters: MutableLiveData<List<FilterOption>> get() = _selectedFilters
    val mutableFilterOptions: MutableLiveData<List<FilterOption>> get() = _filterOptions
    val filterMapper: ItemMapper get() = mapper
    val filterAdapter = TeamFilterSelection()

    /**
     * The getter hands out the stored list itself, so changes made through it reach the next
     * setFilter; the setter stores the given list without copying it.
     */
    var selectedTeamIds: ArrayList<Long>
        get() = selectedFilterIds
        set(value) {
            selectedFilterIds = value
        }

    fun openAnnouncementList() {
        openAnnouncementListOnClickLive.value = Any()
    }

    /** Keeps the picked teams, shows only their events and reloads the list. */
    fun updateFilters(selected: List<OrganizationItem>) {
        val ids = selected.map { it.id }
        // For picked ids 3 and 7 and options 1, 3 and 5, only option 3 stays.
        _filterOptions.value = _selectedFilters.value?.filter { it.id in ids } ?: emptyList()
        // Copied into a new ArrayList, which the stored field's type needs.
        selectedFilterIds = ArrayList(ids)
        // Keeps the factory's current date, so only the teams change.
        athleticsDataSourceFactory.setFilter(athleticsDataSourceFactory.date, selectedFilterIds)
    }

    /** The picked teams, for the filter's badge. */
    val selectedTeams: LiveData<List<TeamUI>> = _filterOptions.map { it.map { o -> TeamUI(o.id, o.name) } }

    /** Shows or hides the month grid, animated. */
    fun toggleCalendar() {
        // A null or false first value flips to true, and true flips to false.
        _calendarShown.value = Pair(_calendarShown.value?.first != true, true)
    }

    init {
        // The section's teams come first; without them, the teams the server lists.
        viewModelScope.launch {
            // A failed fetch becomes null and is dropped, leaving the options as they are; the job
            // ends with the model's scope.
            val teams = runCatching { athleticsDataSourceFactory.repository.getTeams() }.getOrNull()
            // Options already set by the time the fetch returns are kept.
            if (teams != null && _selectedFilters.value.isNullOrEmpty()) _selectedFilters.value = teams
        }
    }
}
