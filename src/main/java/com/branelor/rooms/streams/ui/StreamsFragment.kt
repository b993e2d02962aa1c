/*
 * Shows a paged list of stream items with a tab row that picks which type of items the list holds.
 * Scrolling writes the first visible position into the view model. Picking a tab stores the index
 * and pushes the matching type both to a LiveData and to the data source factory. A collected
 * result state toggles the progress bar, and on success it shows a snackbar and rebinds the
 * affected row. Classes events refresh the pager, and the paged and live stream data are handed to
 * observer classes.
 */
package com.branelor.rooms.streams.ui

import android.view.View
import stream.postTypeName
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import classes.ClassesTab
import com.branelor.core_ui.BaseFragmentVM
import com.branelor.juniata.R
import com.google.android.material.tabs.TabLayout
import app.ui.NavigationViewModel
import app.ui.SnackbarUtils
import extensions.toIndex
import kotlinx.coroutines.flow.collectLatest
import media.MediaUiObserver
import app.main.listeners.FragmentUiObserver
import app.classwork.ui.StreamItemUI
import streams.StreamsAdapter
import app.rooms.streams.StreamsViewModel
import com.branelor.juniata.databinding.StreamsBinding
import common.ResultState
import events.EventObserver

class StreamsFragment: BaseFragmentVM<StreamsBinding>() {

    private val viewModel: StreamsViewModel by viewModels { viewModelFactory }

    /**
     * Set in initAdapter and then read by setupViews and refreshStream.
     */
    lateinit var adapter: StreamsAdapter

    override fun initAdapter() {
        // setupViews reads this lateinit adapter, so initAdapter has to run first or that read throws.
        adapter = StreamsAdapter(viewModel)
    }

    override fun setupViews() {
        binding.root.announceForAccessibility(getString(R.string.title_stream_fragment))
        // Runs each time the view is set up, so returning to this screen marks the STREAMS tab
        // again.
        viewModel.classesRepository.setSelectedTab(ClassesTab.STREAMS)

        binding.streamsList
            .apply {
                adapter = this@StreamsFragment.adapter
            }
        // Tells the RecyclerView that adapter changes never change its own size, so it can skip a
        // layout pass on each change.
        binding.streamsList.setHasFixedSize(true)
        binding.streamsList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(
                recyclerView: RecyclerView,
                dx: Int,
                dy: Int
            ) {
                // The layout must give the list a LinearLayoutManager, otherwise this cast throws
                // on the first scroll.
                val layoutManager = binding.streamsList.layoutManager as LinearLayoutManager

                with(viewModel) {
                    // findFirstVisibleItemPosition returns RecyclerView.NO_POSITION (-1) when no
                    // item is shown, and that value is stored as well. onScrolled runs on the main
                    // thread, so setValue is allowed here.
                    mutableTabIndex.setValue(
                        layoutManager.findFirstVisibleItemPosition()
                    )
                }
            }
        })
        viewModel.pagedStreams.observe(viewLifecycleOwner, MediaUiObserver(MediaUiObserver.STREAMS_FRAGMENT, this))

        binding.tabLayout.apply {
            viewModel.apply {
                // Reselects the tab stored in the view model when the view is rebuilt. getTabAt
                // returns null for an index outside the tab range, and then nothing is selected.
                getTabAt(selectedIndex)?.select()
            }
            addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    with(viewModel) {
                        // The index stays in the view model, so it survives view recreation and
                        // setupViews can read it back.
                        selectedIndex = tab?.position.toIndex()

                        mutableSelectedType.setValue(tabs[selectedIndex])
                        // Both receive the same tabs entry, so observers of the selected type and
                        // newly created data sources agree on the list type.
                        streamsDataSourceFactory.listType = tabs[selectedIndex]
                    }
                }

                override fun onTabReselected(tab: TabLayout.Tab?) {}

                override fun onTabUnselected(tab: TabLayout.Tab?) {}

            })
        }
        // Collection is suspended while the view is below STARTED. collectLatest cancels the
        // handling of a state when a newer state arrives.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.eventsState.collectLatest { state ->
                state.let { eventState ->
                    when (eventState) {
                        is ResultState.Success -> {
                            eventState.data.let { data ->
                                binding.progressBar.apply {
                                    visibility = View.GONE
                                }
                                SnackbarUtils.showSnackbar(
                                    view = binding.root,
                                    message = resources.getString(
                                        R.string.success_translating_post
                                    ).run {
                                        // Puts the post type name of the translated item into the
                                        // string resource, so the message names which kind of post
                                        // was translated.
                                        String.format(
                                            this,
                                            postTypeName(data.viewType)
                                        )
                                    }
                                )
                                refreshStream(data)
                            }
                        }

                        is ResultState.Error -> {
                            binding.progressBar.apply {
                                visibility = View.GONE
                            }
                        }

                        else -> {
                            binding.progressBar.apply {
                                visibility = View.VISIBLE
                            }
                        }
                    }
                }
            }
        }

        viewModel.classes.observe(viewLifecycleOwner, EventObserver {
            // Every classes event passed on by EventObserver reloads the paged streams from the
            // start.
            viewModel.streamsPager.refresh.invoke()
        })

        viewModel.liveStreams.observe(viewLifecycleOwner, FragmentUiObserver(6, this))

        // Forces pending binding updates now, so the view shows the view model's values before the
        // next frame.
        binding.executePendingBindings()
    }

    // Rebinds the list item that shows the same stream as the given one.
    private fun refreshStream(data: StreamItemUI) {
        // A null currentList, or no match (indexOfFirst gives -1), does nothing. For example, ids
        // [a, b, c] and data id b give index 1, so row 1 is rebound.
        adapter.currentList?.indexOfFirst {
            it.streamId == data.streamId
        }?.takeIf { it >= 0 }?.let { index ->
            adapter.itemAt(index)?.let {
                // Checks the id again against the item the adapter returns for that index before
                // rebinding the row.
                if (it.streamId == data.streamId) {
                    adapter.notifyItemChanged(index)
                }
            }
        }
    }

    /**
     * Hands the view model to the layout so its bound expressions can read it.
     */
    override fun bindViewModel() {
        binding.setViewModel(viewModel)
    }

    override fun getBindingViewModel(): NavigationViewModel {
        // Returns the same instance that is bound to the layout.
        return viewModel
    }

    override fun getLayoutId(): Int {
        return R.layout.streams_fragment
    }
}
