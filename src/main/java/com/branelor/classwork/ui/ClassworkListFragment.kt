/*
 * Lists classwork items under tabs, where each tab applies one filter from the view model.
 * setupObservers marks the Classwork section, attaches the adapter, restores the saved tab and
 * then wires tab changes to filterHolder. Item and status LiveData go to shared observer helpers
 * bound to the view lifecycle.
 */
package com.branelor.classwork.ui

import androidx.fragment.app.viewModels
import com.branelor.juniata.databinding.ClassworkListFragmentBinding
import classworklist.ClassworkAdapter
import app.classwork.ClassworkListViewModel
import classes.ClassesTab
import com.branelor.core_ui.BaseFragmentVM
import com.branelor.juniata.R
import com.google.android.material.tabs.TabLayout
import extensions.orDefault
import app.ui.handlers.LiveDataObserver
import app.ui.NavigationViewModel
import app.ui.listeners.ObserverHandler

class ClassworkListFragment : BaseFragmentVM<ClassworkListFragmentBinding>() {

  private val viewModel: ClassworkListViewModel by viewModels { viewModelFactory }
  lateinit var adapter: ClassworkAdapter

  override fun getBindingViewModel(): NavigationViewModel = viewModel

  override fun initAdapter() {
    adapter = ClassworkAdapter(viewModel)
  }

  override fun setupObservers() {
    // However Classwork was reached (section menu or bottom navigation), the section menu marks it.
    viewModel.sectionProvider.setSelectedTab(ClassesTab.CLASSWORK)
    // adapter is lateinit, so initAdapter must run before this.
    binding.recyclerView.let {
      it.adapter = adapter
    }

    viewModel.items.observe(viewLifecycleOwner, LiveDataObserver(3, this))

    // The saved tab is restored before the listener is registered, so this selection does not call
    // onTabSelected or reapply the filter. If getTabAt finds no tab at that index it returns null,
    // and nothing is selected.
    val tab: TabLayout.Tab? = binding.tabLayout.getTabAt(viewModel.selectedTab)
    tab?.select()
    binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
      override fun onTabReselected(tab: TabLayout.Tab?) {
      }

      override fun onTabSelected(tab: TabLayout.Tab?) {
        viewModel.selectedTab = orDefault(tab?.position)
        // filters is indexed by tab position, so it needs one entry per tab; choosing the third
        // tab stores 2 and applies filters[2].
        viewModel.filterHolder.updateFilter(viewModel.filters[viewModel.selectedTab])
      }

      override fun onTabUnselected(tab: TabLayout.Tab?) {
      }
    })

    viewModel.status.observe(viewLifecycleOwner, ObserverHandler(ObserverHandler.CLASSWORK_LIST_FRAGMENT_ID, this))
  }

  override fun getLayoutId(): Int = R.layout.classwork_list_fragment

  override fun bindViewModel() {
    binding.setViewModel(viewModel)
  }
}
