/*
 * Shows the home feed as a horizontal carousel that snaps one card per page. Each switchedFeed
 * emission is flattened into the adapter and stops the swipe-refresh spinner; loadData triggers
 * one by setting _refreshFeed. A SnapScrollListener reports each snapped page through
 * onPositionChanged, the only writer of currentPosition. Tapping a card turns its feed item into a
 * NewsUI and navigates to the news details.
 */
package com.branelor.app.home.ui

import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import app.home.ActionHomeFragmentToNewsDetailsFragment
import app.home.HomeRefreshListener
import app.home.HomeViewModel
import app.home.SnapScrollListener
import app.ui.NavigationViewModel
import com.branelor.core_ui.BaseFragmentVM
import com.branelor.juniata.R
import com.branelor.juniata.databinding.HomeFragmentBinding
import com.branelor.media.news.ui.model.NewsUI

/** The school's home feed. */
class HomeFragment : BaseFragmentVM<HomeFragmentBinding>(), SnapScrollListener.OnPositionChangedListener {

    val viewModel: HomeViewModel by viewModels { viewModelFactory }

    private val adapter = HomeFeedAdapter { item ->
        val article = NewsUI(item.id, item.title.orEmpty(), item.description.orEmpty(), item.imageUrl.orEmpty(), item.date.orEmpty())
        viewModel.navigate(ActionHomeFragmentToNewsDetailsFragment(article))
    }

    /** The carousel page in view; -1 before the first snap. */
    var currentPosition = -1
        private set

    override fun getLayoutId(): Int = R.layout.home_fragment

    override fun getBindingViewModel(): NavigationViewModel = viewModel

    override fun setupViews() {
        val snapHelper = PagerSnapHelper()
        binding.recyclerView.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding.recyclerView.adapter = adapter
        snapHelper.attachToRecyclerView(binding.recyclerView)
        binding.recyclerView.addOnScrollListener(SnapScrollListener(snapHelper, this))
        binding.swipeRefresh.setOnRefreshListener(HomeRefreshListener(this))
    }

    override fun setupObservers() {
        viewModel.switchedFeed.observe(viewLifecycleOwner) { feeds ->
            adapter.submitFeeds(feeds)
            // Cleared on every emission, whether the refresh came from a swipe or from loadData.
            binding.swipeRefresh.isRefreshing = false
        }
    }

    override fun loadData() {
        viewModel._refreshFeed.value = Unit
    }

    override fun onPositionChanged(position: Int) {
        currentPosition = position
    }
}
