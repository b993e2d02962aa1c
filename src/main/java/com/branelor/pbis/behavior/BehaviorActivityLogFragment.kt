/*
 * Shows a reward activity log: it asks the shared behavior view model to load rewards, then
 * watches its UI state to switch between a loading indicator, an empty message and a list. Loading
 * hides the content area. Any other status shows it, and the item count then picks between the
 * empty view and the list with its header.
 */
package com.branelor.pbis.behavior

import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.ui.NavigationViewModel
import behavior.ui.ActivityLogAdapter
import behavior.ui.BehaviorViewModel
import com.branelor.juniata.databinding.BehaviorActivityLogFragmentBinding
import com.branelor.core_ui.BaseFragmentVM
import com.branelor.juniata.R

class BehaviorActivityLogFragment : BaseFragmentVM<BehaviorActivityLogFragmentBinding>() {

    override fun getLayoutId(): Int = R.layout.behavior_activity_log_fragment

    private val viewModel: BehaviorViewModel by viewModels { viewModelFactory }

    override fun getBindingViewModel(): NavigationViewModel = viewModel

    private lateinit var adapter: ActivityLogAdapter

    override fun setupViews() {
        adapter = ActivityLogAdapter()

        // The load starts before collection begins, so the first state collected may already be
        // Loading or a finished result.
        viewModel.loadRewards()

        // launchWhenStarted holds the collector until the fragment is started, so setupViews
        // returns first and the adapter is attached by then.
        lifecycleScope.launchWhenStarted {
            viewModel.uiState.collect { state ->
                if (state.status == BehaviorViewModel.Status.Loading) {
                    binding().loading.visibility = View.VISIBLE
                    binding().content.visibility = View.GONE
                } else {
                    binding().loading.visibility = View.GONE
                    binding().content.visibility = View.VISIBLE
                    // An empty result does not submit a list; the adapter keeps whatever it last
                    // held, but the list is hidden.
                    if (state.items.isEmpty()) {
                        binding().emptyView.visibility = View.VISIBLE
                        binding().recyclerView.visibility = View.GONE
                        binding().listHeader.visibility = View.GONE
                    } else {
                        binding().emptyView.visibility = View.GONE
                        binding().recyclerView.visibility = View.VISIBLE
                        binding().listHeader.visibility = View.VISIBLE
                        // Only a non-empty list reaches the adapter, which then fills the list.
                        adapter.submitList(state.items)
                    }
                }
            }
        }

        binding().recyclerView.adapter = adapter
    }

    companion object {
        const val ZERO = 0
    }

}
