package com.branelor.media.news.ui

import androidx.fragment.app.viewModels
import app.attachments.ObserverDispatcher
import app.main.listeners.ResultObserver
import app.ui.NavigationViewModel
import app.ui.listeners.ObserverHandler
import com.branelor.app.main.activity.MainActivity
import com.branelor.core_ui.BaseFragmentVM
import com.branelor.juniata.R
import com.branelor.juniata.databinding.NewsFragmentBinding
import news.NewsViewModel

/** The news list of the school; pull to refresh reloads it. */
class NewsFragment : BaseFragmentVM<NewsFragmentBinding>() {

    val newsViewModel: NewsViewModel by viewModels { viewModelFactory }

    /** The same view model, under the name the shared dispatchers use. */
    val viewModel: NewsViewModel get() = newsViewModel

    lateinit var newsAdapter: NewsAdapter

    override fun getLayoutId(): Int = R.layout.news_fragment

    override fun getBindingViewModel(): NavigationViewModel = newsViewModel

    override fun initAdapter() {
        newsAdapter = NewsAdapter(newsViewModel)
    }

    override fun setupViews() {
        binding.rvNews.adapter = newsAdapter
        binding.swipeRefresh.setOnRefreshListener {
            binding.swipeRefresh.isRefreshing = false
            newsViewModel.refresh()
        }
    }

    override fun setupObservers() {
        // The opened section's items choose the news, before the list's first load.
        (requireActivity() as MainActivity).mainViewModel.currentSection.observe(viewLifecycleOwner, ObserverDispatcher(8, this))
        newsViewModel.pagedList.observe(viewLifecycleOwner) { news ->
            ObserverHandler(ObserverHandler.NEWS_FRAGMENT_ID, this).onChanged(news)
            // A page's load state arrives before its list, so the list's state is shown again once it is in.
            newsViewModel.networkState.value?.let { ResultObserver(11, this).onChanged(it) }
        }
        newsViewModel.networkState.observe(viewLifecycleOwner, ResultObserver(11, this))
    }
}
