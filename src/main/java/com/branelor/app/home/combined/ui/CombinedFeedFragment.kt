/*
 * Shows the combined feed from CombinedFeedViewModel in a vertical list and loads further pages as
 * the user reaches the bottom. initAdapter must run before setupViews, which attaches the lateinit
 * adapter. Each feed emission replaces the list with the state's data and also goes to a
 * LiveDataObserver; defaultOrganization goes to a FeedObserver. loadData asks for the
 * organizations, then refreshes the feed.
 */
package com.branelor.app.home.combined.ui

import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.feed.ui.CombinedFeedAdapter
import app.feed.ui.CombinedFeedMenuListener
import app.feed.ui.CombinedFeedViewModel
import app.feed.ui.FeedObserver
import app.ui.NavigationViewModel
import app.ui.observers.LiveDataObserver
import com.branelor.core_ui.BaseFragmentVM
import com.branelor.juniata.R
import com.branelor.juniata.databinding.CombinedFeedFragmentBinding

/** News and live-feed posts in one list. */
class CombinedFeedFragment : BaseFragmentVM<CombinedFeedFragmentBinding>() {

    val viewModel: CombinedFeedViewModel by viewModels { viewModelFactory }

    lateinit var adapter: CombinedFeedAdapter

    override fun getLayoutId(): Int = R.layout.combined_feed_fragment

    override fun getBindingViewModel(): NavigationViewModel = viewModel

    override fun initAdapter() {
        adapter = CombinedFeedAdapter(viewModel)
    }

    override fun setupViews() {
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        // The list's end in sight loads the next page.
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // onScrolled also fires after layouts with dy 0, so a list too short to scroll
                // also calls loadNextPage. This listener does not de-duplicate repeated calls at
                // the end.
                if (!recyclerView.canScrollVertically(1)) viewModel.loadNextPage()
            }
        })
        binding.toolbar.inflateMenu(R.menu.live_feed_menu)
        binding.toolbar.setOnMenuItemClickListener(CombinedFeedMenuListener(this))
    }

    override fun setupObservers() {
        // A null state or null data clears the list.
        viewModel.feed.observe(viewLifecycleOwner) { state -> adapter.submitList(state?.data) }
        viewModel.feed.observe(viewLifecycleOwner, LiveDataObserver(this, 1))
        viewModel.defaultOrganization.observe(viewLifecycleOwner, FeedObserver(0, this))
    }

    override fun loadData() {
        viewModel.loadOrganizations()
        viewModel.refresh()
    }
}
