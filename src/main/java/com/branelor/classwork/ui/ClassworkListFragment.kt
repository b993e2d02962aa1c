package com.branelor.classwork.ui

import androidx.fragment.app.viewModels
import classworkbinding.ClassworkListFragmentBinding
import classworklist.ClassworkAdapter
import classworklist.ClassworkListViewModel
import com.branelor.core_ui.BaseFragmentVM
import com.branelor.juniata.R
import com.google.android.material.tabs.TabLayout
import extensions.orDefault
import app.ui.listeners2.LiveDataObserver
import app.ui.NavigationViewModel
import app.ui.listeners.ObserverHandler

class ClassworkListFragment : BaseFragmentVM<ClassworkListFragmentBinding>() {

  private val viewModel: ClassworkListViewModel by viewModels { viewModelFactory }
  private lateinit var adapter: ClassworkAdapter

  override fun getBindingViewModel(): NavigationViewModel = viewModel

  override fun setupAdapter() {
    adapter = ClassworkAdapter(viewModel)
  }

  override fun setupObservers() {
    // adapter is lateinit, so setupAdapter must run before this.
    binding.recyclerView.let {
      it.adapter = adapter
    }

    viewModel.items.e(z(), LiveDataObserver(3, this))

    // The saved selectedTab picks the tab; an index with no tab gives null, which is skipped.
    val tab: TabLayout.g_2? = binding.tabLayout.i(viewModel.selectedTab)
    tab?.a()
    binding.tabLayout.a(object : TabLayout.d_2 {
      override fun a(tab: TabLayout.g_2?) {
      }

      override fun b(tab: TabLayout.g_2?) {
        // A null tab falls back to orDefault for the index.
        viewModel.selectedTab = orDefault(tab?.d)
        // filters needs an entry for every tab index, because the selected index is used directly
        // as the key.
        viewModel.filterHolder.updateFilter(viewModel.filters[viewModel.selectedTab])
      }

      override fun c(tab: TabLayout.g_2?) {
      }
    })

    viewModel.status.e(z(), ObserverHandler(4, this))
  }

  override fun getLayoutId(): Int = R.layout.classwork_list_fragment

  override fun bindViewModel() {
    binding.setViewModel(viewModel)
  }
}
