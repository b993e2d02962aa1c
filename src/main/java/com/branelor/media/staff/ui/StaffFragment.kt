package com.branelor.media.staff.ui

import android.view.MenuItem
import androidx.appcompat.widget.SearchView
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import com.branelor.core_ui.BaseFragmentVM
import com.branelor.juniata.R
import app.ui.BooleanQuery
import app.ui.NavigationViewModel
import databinding.StaffFragmentBinding
import app.util.CallbackDispatcher
import app.staff.ItemSpacingDecoration
import app.staff.StaffListAdapter
import staff.StaffViewModel
import zs.e1_2

class StaffFragment : BaseFragmentVM<StaffFragmentBinding>(), BooleanQuery {
    lateinit var adapter: StaffListAdapter
    private val viewModel by viewModels<StaffViewModel> { viewModelFactory() }
    private var searchQuery = ""
    private var searchView: SearchView? = null
    private var loader: e1_2? = null
    lateinit var searchItem: MenuItem

    override val baseViewModel: NavigationViewModel
        get() = viewModel
    override val layoutId: Int get() = R.layout.staff_fragment

    override fun initAdapter() {
        adapter = StaffListAdapter(viewModel)
    }

    override fun setupViews() {
        binding.viewModel = viewModel
        binding.list.adapter = adapter
        binding.list.addItemDecoration(ItemSpacingDecoration())
        binding.toolbar.setOnMenuItemClickListener(CallbackDispatcher(this))
        viewModel.staffMember.observe(viewLifecycleOwner) {
            // toList() hands the adapter its own list instead of the observed collection.
            adapter.current = it.toList()
        }

        // Any emission hides the menu; the emitted value is not checked.
        viewModel.arrivingFromLogin.observe(viewLifecycleOwner) {
            hideMenu()
        }

        viewModel.refreshing.observe(viewLifecycleOwner) { isRefreshing ->
            if (isRefreshing && searchView?.isVisible == true) {
                viewModel.clearSearch()
            }
        }

        viewModel.searchQuery.observe(viewLifecycleOwner) {
           // A null query is kept as an empty string.
           searchQuery = it ?: ""
        }
    }

    // An expanded search view is collapsed first instead of leaving the screen.
    override fun shouldFinishActivity(): Boolean {
        // The isInitialized check avoids reading searchItem before it is assigned, which would
        // throw.
        if (searchView != null && ::searchItem.isInitialized && searchItem.isActionViewExpanded) {
            searchItem.collapseActionView()
            return false
        }
        return true
    }
}
