/*
 * Shows PagesViewModel's pages, with the selected tab's HTML in a web view. loadData asks the view
 * model to update the pages, and their LiveData goes to ResultObserver. Selecting a tab looks up
 * the page at that tab's position in the current list. The main activity's current section is
 * mapped to a PageEvent, PAGES for the pages section and PAGE for any other, and handed to
 * ObserverHandler.
 */
package com.branelor.media.pages.ui

import androidx.fragment.app.viewModels
import androidx.lifecycle.map
import app.ui.listeners.ObserverHandler
import com.branelor.app.main.activity.MainActivity
import com.branelor.media.models.PageEvent
import com.branelor.media.models.PageType
import sections.SectionType
import app.main.listeners.ResultObserver
import app.ui.NavigationViewModel
import com.branelor.core_ui.BaseFragmentVM
import com.branelor.juniata.R
import com.branelor.juniata.databinding.PagesFragmentBinding
import com.google.android.material.tabs.TabLayout
import pagesui.PagesViewModel

/** The organization's pages, one tab each; the selected tab's page is shown below the tabs. */
class PagesFragment : BaseFragmentVM<PagesFragmentBinding>() {

    val viewModel: PagesViewModel by viewModels { viewModelFactory }

    override fun getLayoutId(): Int = R.layout.pages_fragment

    override fun getBindingViewModel(): NavigationViewModel = viewModel

    override fun setupViews() {
        binding.tabLayoutTitle.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // If no list has loaded yet, or no page sits at the tab's position, the web view
                // is left as it is.
                val page = viewModel.pages.value?.getOrNull(tab.position) ?: return
                // The page content is loaded as an HTML string in UTF-8 with no base URL and no
                // history URL.
                binding.pageWebView.loadDataWithBaseURL(null, page.content, "text/html", "UTF-8", null)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
    }

    override fun setupObservers() {
        viewModel.pages.observe(viewLifecycleOwner, ResultObserver(12, this))
        // Picking the pages section again in the sections menu reloads the tabs.
        (requireActivity() as MainActivity).mainViewModel.currentSection
            .map { PageEvent(if (it.type == SectionType.PAGES) PageType.PAGES else PageType.PAGE) }
            .observe(viewLifecycleOwner, ObserverHandler(ObserverHandler.PAGES_FRAGMENT_ID, this))
    }

    override fun loadData() {
        viewModel.updatePages()
    }
}
