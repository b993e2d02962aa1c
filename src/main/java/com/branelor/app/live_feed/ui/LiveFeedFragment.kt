/*
 * Shows live-feed posts in a vertical list with an empty view and a toolbar menu. Tapping an image
 * navigates through the view model to the gallery with that post's images and the tapped index.
 * posts emissions refill the list. selectedFilter changes go to a FeedObserver, and toolbar clicks
 * go to a ListenerDispatcher.
 */
package com.branelor.app.live_feed.ui

import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.feed.ui.FeedObserver
import app.media.ui.LiveFeedAdapter
import app.media.ui.ListenerDispatcher
import app.ui.NavigationViewModel
import com.branelor.core_ui.BaseFragmentVM
import com.branelor.juniata.R
import com.branelor.juniata.databinding.LiveFeedFragmentBinding
import navigation.GalleryNavigationAction

/** The live feed. */
class LiveFeedFragment : BaseFragmentVM<LiveFeedFragmentBinding>() {

    val liveFeedViewModel: LiveFeedViewModel by viewModels { viewModelFactory }

    /**
     * Alias of liveFeedViewModel; both names give the same instance.
     */
    val viewModel: LiveFeedViewModel
        get() = liveFeedViewModel

    lateinit var adapter: LiveFeedAdapter

    override fun getLayoutId(): Int = R.layout.live_feed_fragment

    override fun getBindingViewModel(): NavigationViewModel = liveFeedViewModel

    override fun initAdapter() {
        adapter = LiveFeedAdapter { images, index ->
            liveFeedViewModel.navigate(GalleryNavigationAction(R.id.action_liveFeed_to_galleryActivity, images, index))
        }
    }

    override fun setupViews() {
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        binding.toolbar.inflateMenu(R.menu.live_feed_menu)
        binding.toolbar.setOnMenuItemClickListener(ListenerDispatcher(0, this))
    }

    override fun setupObservers() {
        liveFeedViewModel.selectedFilter.observe(viewLifecycleOwner, FeedObserver(1, this))
        liveFeedViewModel.posts.observe(viewLifecycleOwner) { state ->
            adapter.submitList(state?.data)
            // The empty view shows whenever the state or its data is null or empty, including
            // before the first result.
            binding.emptyView.visibility =
                if (state?.data.isNullOrEmpty()) View.VISIBLE else View.GONE
        }
    }

    override fun loadData() {
        liveFeedViewModel.refresh()
    }
}
