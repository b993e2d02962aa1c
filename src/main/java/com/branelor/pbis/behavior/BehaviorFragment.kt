/*
 * Hosts the behavior screen as tabbed pages, where taps on the tab strip are the only way to
 * change pages. When the view model's state turns to Tabs, it builds a pager adapter from the
 * pages and adds one tab per page in the same order. Keeping that order keeps each tab's position
 * equal to its page index.
 */
package com.branelor.pbis.behavior

import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.ui.NavigationViewModel
import behavior.ui.BehaviorPagerAdapter
import behavior.ui.BehaviorViewModel
import com.branelor.juniata.databinding.BehaviorFragmentBinding
import com.branelor.core_ui.BaseFragmentVM
import com.branelor.juniata.R
import com.google.android.material.tabs.TabLayout

class BehaviorFragment : BaseFragmentVM<BehaviorFragmentBinding>() {

    override fun getLayoutId(): Int = R.layout.behavior_fragment

    private val viewModel: BehaviorViewModel by viewModels { viewModelFactory }

    override fun getBindingViewModel(): NavigationViewModel = viewModel

    override fun bindViewModel() {
        binding().setViewModel(viewModel)
        binding().setFragment(this@BehaviorFragment)
    }

    override fun setupViews() {
        binding().root.announceForAccessibility(getString(R.string.title_behavior_fragment))

        // With swiping turned off, the pager cannot move out of step with the selected tab.
        binding().viewPager.isUserInputEnabled = false

        binding().tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // A tab's position maps straight to a pager index. This works because tabs are
                // added in the same order as the pages.
                binding().viewPager.currentItem = tab.position
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        })

        // Collection is tied to the view lifecycle, so it stops when the view is destroyed and
        // starts again with a new view.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.uiState.collect { state ->

                when (val status = state.status) {
                    is BehaviorViewModel.Status.Tabs -> {
                        val pages = status.pages
                        // Each Tabs emission installs a fresh adapter built from that emission's
                        // pages.
                        binding().viewPager.adapter = BehaviorPagerAdapter(this@BehaviorFragment, pages)
                        // Tabs are appended after the adapter is set. The first page's tab is
                        // added first, so its index is 0.
                        pages.items.forEach { uiPage ->
                            binding().tabLayout.newTab().setText(uiPage.title).let { tab ->
                                binding().tabLayout.addTab(tab)
                            }
                        }
                    }
                    else -> {}
                }
            }
        }
    }

    companion object {
        const val ZERO = 0
    }
}
