/*
 * Swaps the staff toolbar menu while search is open. Expanding removes the filter item. Collapsing
 * re-inflates the full menu and, if a query had been set, refreshes the paged staff list. Both
 * handlers return true so the action view is allowed to expand or collapse.
 */
package app.staff

import android.view.MenuItem
import com.branelor.juniata.R
import com.branelor.media.staff.ui.StaffFragment

class StaffMenuCollapseListener(private val fragment: StaffFragment) :
    MenuItem.OnActionExpandListener {
    override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
        fragment.binding.toolbar.menu.clear()
        fragment.binding.toolbar.inflateMenu(R.menu.staff_menu)

        if (fragment.searchQuery.isNotEmpty()) {
            fragment.viewModel.pagedStaffState.refresh.invoke()
        }

        return true
    }

    override fun onMenuItemActionExpand(item: MenuItem): Boolean {

        fragment.binding.toolbar.menu.removeItem(R.id.menu_filter)

        return true
    }
}
