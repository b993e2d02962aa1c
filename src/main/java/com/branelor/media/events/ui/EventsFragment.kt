/*
 * Builds the events screen: a paged list of calendar events, a calendar view fed with months, a
 * month index and marked dates, and a toolbar plus bottom navigation whose items go either to the
 * view model or to a shared ListenerDispatcher. setupViews registers every observer against
 * viewLifecycleOwner and reacts to three state streams from CalendarEventsViewModel. On a filter
 * change it requests the date range. On an initial load it scrolls to the top and marks dates. On
 * some detail states it marks dates again. The adapter is created before the paged-list observer,
 * and the toolbar's event-action group is visible only while an event is selected.
 */
package com.branelor.media.events.ui

import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import app.attachments.ObserverDispatcher
import app.feed.ui.FeedObserver
import app.media.ui.ListenerDispatcher
import app.ui.handlers.LiveDataObserver
import app.ui.NavigationViewModel
import com.branelor.core_ui.BaseFragmentVM
import com.branelor.juniata.R
import app.staff.ItemSpacingDecoration
import app.events.CalendarEventsViewModel
import events.EventObserver
import events.EventsAdapter
import events.EventsPageListener
import com.branelor.juniata.databinding.EventsBinding

class EventsFragment : BaseFragmentVM<EventsBinding>() {

    val eventsViewModel: CalendarEventsViewModel by viewModels { viewModelFactory }

    lateinit var adapter: EventsAdapter

    companion object {
        const val defaultFlag = 0

        /** ListenerDispatcher's branch for this screen's menus (its fallback). */
        const val EVENTS_MENU = 5
    }

    override fun getLayoutId(): Int = R.layout.events_fragment

    override fun setupViews() {
        // Skipped silently when the fragment has no activity.
        activity?.title = getString(R.string.title_events_fragment)

        eventsViewModel.scheduledEvents.observe(viewLifecycleOwner, Observer {
        })
        // A single dispatcher instance handles both the toolbar's unmatched items and the bottom
        // navigation.
        val menuListener = ListenerDispatcher(EVENTS_MENU, this)

        binding.toolbarView.setOnMenuItemClickListener {
            // Id 0 opens calendar events, events_share shares the event, and every other id goes
            // to the dispatcher. The listener returns true in all cases.
            when (it?.itemId) {
                defaultFlag -> {
                    eventsViewModel.openCalendarEvents()
                }
                R.id.events_share -> eventsViewModel.shareEvent()
                else -> menuListener.onMenuItemClick(it)
            }
            true
        }
        // The dispatcher's return value decides whether the tapped item is shown as selected. On
        // reselection that value is ignored.
        binding.navigationView.setOnItemSelectedListener { menuListener.onMenuItemClick(it) }
        binding.navigationView.setOnItemReselectedListener { menuListener.onMenuItemClick(it) }
        eventsViewModel.selectedFilter.observe(viewLifecycleOwner, FeedObserver(11, this))
        eventsViewModel.calendarMode.observe(viewLifecycleOwner, LiveDataObserver(7, this))
        // Both one-shot streams are unwrapped by EventObserver before reaching the shared
        // handlers, so each value is handled once.
        eventsViewModel.addToCalendarLive.observe(viewLifecycleOwner, EventObserver(ObserverDispatcher(6, this)::onChanged))
        eventsViewModel.shareEventLive.observe(viewLifecycleOwner, EventObserver(app.ui.observers.LiveDataObserver(this, 9)::onChanged))
        // Jumps to the first row without animation each time scrollTopLive emits.
        eventsViewModel.scrollTopLive.observe(viewLifecycleOwner) { binding.rvEventsList.scrollToPosition(0) }
        eventsViewModel.months.observe(viewLifecycleOwner) { binding.calendar.setMonths(it) }
        eventsViewModel.monthIndex.observe(viewLifecycleOwner, FeedObserver(9, binding.calendar))
        eventsViewModel.calendarEventDates.observe(viewLifecycleOwner) { binding.calendar.setMarkedDates(it) }

        // Created before the pagedList observer is registered, so the isInitialized check below
        // succeeds.
        adapter = EventsAdapter(eventsViewModel, binding.rvEventsList)
        binding.rvEventsList.addItemDecoration(ItemSpacingDecoration())
        binding.rvEventsList.adapter = adapter

        eventsViewModel.pagedList.observe(
            viewLifecycleOwner,
            Observer {
                if (::adapter.isInitialized) {
                    // The adapter is emptied before the new list is handed over, so each emission
                    // starts from a clean list.
                    adapter.submitList(null)
                    adapter.submitList(it)
                }
            }
        )

        eventsViewModel.networkState.observe(
            viewLifecycleOwner,
            Observer {
            }
        )

        eventsViewModel.selectedEventLive.observe(
            viewLifecycleOwner,
            Observer {
                // A null selection hides the event-action menu group, and any selected event shows
                // it.
                binding.toolbarView.menu.setGroupVisible(R.id.events_event_actions, it != null)
            }
        )

        eventsViewModel.filterStateLive.observe(
            viewLifecycleOwner,
            Observer { filterState ->
                when (filterState) {
                    CalendarEventsViewModel.FilterState.IDLE_MONTH -> {

                    }
                    CalendarEventsViewModel.FilterState.CHANGING_MONTH -> {

                        // Only a month change triggers work here, namely requesting the date
                        // range. The idle and filter-listener states do nothing.
                        eventsViewModel.rangeDates()
                    }
                    CalendarEventsViewModel.FilterState.FILTER_LISTENER -> {

                    }
                }
            })

        eventsViewModel.dataSourceStateLive.observe(
            viewLifecycleOwner, Observer { pageState ->
                when (pageState) {
                    CalendarEventsViewModel.DataSourceState.PREV -> {
                    }
                    CalendarEventsViewModel.DataSourceState.NEXT -> {
                    }
                    // An initial load resets the list to the top and then re-marks calendar dates.
                    // The other page states need no action here.
                    CalendarEventsViewModel.DataSourceState.LOADING_INITIAL -> {
                        eventsViewModel.scrollTop()
                        eventsViewModel.markDates()
                    }
                    CalendarEventsViewModel.DataSourceState.LOADING_MORE -> {
                    }
                    CalendarEventsViewModel.DataSourceState.IDLE -> {}
                }
            })

        eventsViewModel.detailStateLive.observe(
            viewLifecycleOwner,
            Observer { detailState ->
                when (detailState) {
                    // Updating row backgrounds and MARK_DATES both end in markDates. RESET,
                    // OPEN_DETAIL and SKIP_TO_NEXT_DAY do nothing.
                    CalendarEventsViewModel.DetailState.UPDATE_DETAIL_ROW_BACKGROUNDS -> {
                        eventsViewModel.markDates()
                    }
                    CalendarEventsViewModel.DetailState.RESET -> {
                    }
                    CalendarEventsViewModel.DetailState.OPEN_DETAIL -> {

                    }
                    CalendarEventsViewModel.DetailState.MARK_DATES ->{
                        eventsViewModel.markDates()
                    }
                    CalendarEventsViewModel.DetailState.SKIP_TO_NEXT_DAY -> {}
                }
            })

        eventsViewModel.loadingStateLive.observe(
            viewLifecycleOwner,
            Observer {

            }
        )

        binding.pager.addOnPageChangeListener(
            EventsPageListener(this)
        )
    }

    /**
     * Returns the same instance that bindViewModel puts on the binding.
     */
    override fun getBindingViewModel(): NavigationViewModel {
        return eventsViewModel
    }

    override fun bindViewModel() {
        binding.viewModel = eventsViewModel
    }

    /** The screen's view model, under the name the shared dispatchers use. */
    val viewModel: CalendarEventsViewModel get() = eventsViewModel
}
