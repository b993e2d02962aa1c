/*
 * Builds the athletics screen: an event list fed by the view model's paged events, left and right
 * arrows that step through that list, a toolbar menu, a bottom menu that toggles a calendar, and
 * the recyclerViewEvents view fed with months, a month index and marked dates. setupViews creates
 * the adapter first and then registers every observer against viewLifecycleOwner, so updates stop
 * when the view is destroyed. Most user actions go straight to AthleticsViewModel, and several
 * LiveData streams are handed to shared observer classes that receive this fragment. The same view
 * model instance is given to the base class and set on the data binding.
 */
package com.branelor.media.athletics.ui

import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import app.attachments.ActionClickListener
import app.main.listeners.FragmentEventObserver
import app.main.listeners.FragmentUiObserver
import events.EventObserver
import app.feed.ui.FeedObserver
import app.main.listeners.ResultObserver
import app.ui.observers.LiveDataObserver
import com.branelor.app.main.activity.MainActivity
import androidx.recyclerview.widget.LinearLayoutManager
import athletics.AthleticsAdapter
import athletics.AthleticsPageListener
import app.athletics.ui.AthleticsViewModel
import com.branelor.juniata.databinding.AthleticsBinding
import app.ui.NavigationViewModel
import com.branelor.core_ui.BaseFragmentVM
import com.branelor.juniata.R
import app.staff.ItemSpacingDecoration

class AthleticsFragment : BaseFragmentVM<AthleticsBinding>() {

    /**
     * Created lazily on first access through the base class's viewModelFactory and scoped to this
     * fragment, so it outlives view recreation.
     */
    val athleticsViewModel: AthleticsViewModel by viewModels { viewModelFactory }

    /**
     * Assigned in setupViews, not initAdapter, and checked with isInitialized before lists are
     * submitted.
     */
    lateinit var adapter: AthleticsAdapter

    companion object {
        /**
         * Compared with toolbar menu item ids, so only an item whose id is 0 matches it.
         */
        const val defaultFlag = 0
    }

    override fun getLayoutId(): Int = R.layout.athletics_fragment

    /**
     * Left empty because the adapter is built in setupViews, where it is passed
     * binding.rvAthletics.
     */
    override fun initAdapter() {

    }

    override fun setupViews() {
        // The adapter is attached before the pagedEvents observer is registered, so the
        // isInitialized check there passes for every emission.
        adapter = AthleticsAdapter(athleticsViewModel, binding.rvAthletics)
        binding.rvAthletics.addItemDecoration(ItemSpacingDecoration())
        binding.rvAthletics.adapter = adapter

        athleticsViewModel.finishRequest.observe(viewLifecycleOwner,
            Observer {
                // If the fragment is no longer attached, activity is null and the request is
                // ignored.
                activity?.let { act ->
                    act.finish()
                }
            })

        binding.toolbarView.setOnMenuItemClickListener {
            // Only id 0 triggers an action; any other id falls through, but the listener still
            // returns true, so every click counts as handled.
            when (it?.itemId) {
                defaultFlag -> {
                    athleticsViewModel.openAnnouncementList()
                }
            }
            true
        }

        athleticsViewModel.openAnnouncementListOnClickLive.observe(
            viewLifecycleOwner,
            Observer {
            })

        athleticsViewModel.pagedEvents.observe(
            viewLifecycleOwner,
            Observer {
                if (::adapter.isInitialized) {
                    // Clearing the adapter first means each emission is shown from an empty list
                    // rather than compared with the previous one.
                    adapter.submitList(null)
                    adapter.submitList(it)
                }
            }
        )

        // Advances to the next item, wrapping around to the first one
        binding.rightArrow.setOnClickListener {
            // The click does nothing until loadedEvents holds a value.
            athleticsViewModel.loadedEvents.value?.let { mediaVis ->
                val currentPosition = (binding.rvAthletics.layoutManager as? LinearLayoutManager)
                    ?.findFirstVisibleItemPosition() ?: 0
                // With 4 entries, positions 0 to 2 step forward by one and position 3 wraps to 0.
                // The bounds come from loadedEvents, not the adapter's item count. If no item is
                // visible, the position is -1 and the scroll goes to 0.
                if (currentPosition <= mediaVis.size - 2) {
                    binding.rvAthletics.smoothScrollToPosition(currentPosition + 1)
                } else {
                    binding.rvAthletics.smoothScrollToPosition(0)
                }
            }
        }

        // Each one-shot value from tappedGameAlert is unwrapped by EventObserver and then passed
        // on to the shared UI observer.
        athleticsViewModel.tappedGameAlert.observe(viewLifecycleOwner, EventObserver(FragmentUiObserver(4, this)::onChanged))
        binding.leftArrow.setOnClickListener {
            val position = (binding.rvAthletics.layoutManager as? LinearLayoutManager)?.findFirstVisibleItemPosition() ?: 0
            // Steps back by one without wrapping. For example, position 3 scrolls to 2, and
            // position 0 or -1 (nothing visible) scrolls to 0. Unlike the right arrow, this does
            // not wait for loadedEvents.
            binding.rvAthletics.smoothScrollToPosition(maxOf(position - 1, 0))
        }

        athleticsViewModel.loadedEvents.observe(
            viewLifecycleOwner,
            Observer { listMediaVisibility ->
                listMediaVisibility?.let { list ->
                    if (list.size <= 1) {
                        binding.leftArrow.visibility = View.GONE
                        binding.rightArrow.visibility = View.GONE
                    } else {
                        binding.leftArrow.visibility = View.VISIBLE
                        binding.rightArrow.visibility = View.VISIBLE
                    }
                }
            })

        athleticsViewModel.selectedEventLive.observe(
            viewLifecycleOwner,
            Observer {
            })

        athleticsViewModel.filterStateLive.observe(viewLifecycleOwner, ResultObserver(8, this))
        // Returning false keeps the tapped item from becoming the selected one, so each tap,
        // whether new or repeated, toggles the calendar.
        binding.navMenu.setOnItemSelectedListener { athleticsViewModel.toggleCalendar(); false }
        binding.navMenu.setOnItemReselectedListener { athleticsViewModel.toggleCalendar() }
        binding.filterText.setOnClickListener(ActionClickListener(4, this))
        athleticsViewModel.months.observe(viewLifecycleOwner) { binding.recyclerViewEvents.setMonths(it) }
        athleticsViewModel.monthIndex.observe(viewLifecycleOwner, FeedObserver(9, binding.recyclerViewEvents))
        athleticsViewModel.calendarEventDates.observe(viewLifecycleOwner) { binding.recyclerViewEvents.setMarkedDates(it) }
        athleticsViewModel.selectedTeams.observe(viewLifecycleOwner, FragmentEventObserver(7, this))
        (requireActivity() as MainActivity).mainViewModel.currentSection.observe(viewLifecycleOwner, LiveDataObserver(this, 8))

        athleticsViewModel.loadingStateLive.observe(
            viewLifecycleOwner,
            Observer {
            })

        binding.pager.addOnPageChangeListener(
            AthleticsPageListener(this)
        )
    }

    /**
     * Returns the same instance that bindViewModel puts on the binding.
     */
    override fun getBindingViewModel(): NavigationViewModel {
        return athleticsViewModel
    }

    override fun bindViewModel() {
        binding.viewModel = athleticsViewModel
    }
}
