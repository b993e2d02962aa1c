/*
 * Shows the staff list screen: the view model's staff members fill the list adapter and switch
 * between the list and an empty view, and toolbar menu clicks go through a CallbackDispatcher
 * bound to this fragment. Further observers clear the toolbar menu on arrival from login, clear
 * the search when a refresh starts, and keep the latest query text. initAdapter must run before
 * setupViews, which reads the lateinit adapter. Back handling collapses an expanded search item
 * before letting the activity finish.
 */
package com.branelor.media.staff.ui

import android.view.MenuItem
import androidx.appcompat.widget.SearchView
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import com.branelor.core_ui.BaseFragmentVM
import com.branelor.juniata.R
import app.ui.BooleanQuery
import app.ui.NavigationViewModel
import com.branelor.juniata.databinding.StaffFragmentBinding
import app.util.CallbackDispatcher
import app.staff.ItemSpacingDecoration
import app.staff.StaffListAdapter
import app.staff.StaffViewModel
import kotlinx.coroutines.Job

class StaffFragment : BaseFragmentVM<StaffFragmentBinding>(), BooleanQuery {
    lateinit var adapter: StaffListAdapter
    val viewModel by viewModels<StaffViewModel> { viewModelFactory }
    var searchQuery = ""
    var searchView: SearchView? = null
    var loader: Job? = null
    lateinit var searchItem: MenuItem

    override fun getBindingViewModel(): NavigationViewModel = viewModel
    override fun getLayoutId(): Int = R.layout.staff_fragment

    override fun initAdapter() {
        // Creates the lateinit adapter that setupViews attaches to the list; reading it earlier
        // throws.
        adapter = StaffListAdapter(viewModel)
    }

    override fun setupViews() {
        binding.viewModel = viewModel
        binding.list.adapter = adapter
        binding.list.addItemDecoration(ItemSpacingDecoration())
        binding.toolbar.setOnMenuItemClickListener(CallbackDispatcher(this))
        viewModel.staffMember.observe(viewLifecycleOwner) {
            // toList gives the adapter its own list, and an empty result shows emptyView and hides
            // staffList, while any other result shows the reverse.
            adapter.current = it.toList()
            binding.emptyView.isVisible = it.isEmpty()
            binding.staffList.isVisible = it.isNotEmpty()
        }

        viewModel.arrivingFromLogin.observe(viewLifecycleOwner) {
            hideMenu()
        }

        viewModel.refreshing.observe(viewLifecycleOwner) { isRefreshing ->
            if (isRefreshing && searchView?.isVisible == true) {
                viewModel.clearSearch()
            }
        }

        viewModel.searchQuery.observe(viewLifecycleOwner) {
           // A null query is kept as an empty string, so searchQuery is never null.
           searchQuery = it ?: ""
        }
    }

    /**
     * Returns false while the search item is expanded and was just collapsed, true otherwise.
     */
    override fun query(): Boolean = shouldFinishActivity()

    /** Removes the search and filter actions from the toolbar. */
    private fun hideMenu() {
        binding.toolbar.menu.clear()
    }

    // An expanded search view is collapsed first instead of leaving the screen.
    override fun shouldFinishActivity(): Boolean {
        // The isInitialized check avoids the lateinit exception when searchItem was never set; all
        // three conditions must hold before the back press is used to collapse.
        if (searchView != null && ::searchItem.isInitialized && searchItem.isActionViewExpanded) {
            searchItem.collapseActionView()
            return false
        }
        return true
    }
}
