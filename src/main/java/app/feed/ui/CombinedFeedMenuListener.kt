/*
 * Serves as both a toolbar menu listener and a close-request listener, casting the target to
 * whatever each callback needs. A close request requires a CloseController, and a menu click
 * requires a CombinedFeedFragment. The filter item opens a selection sheet listing the view
 * model's organizations. Picking an organization selects it, and cancelling clears the selection.
 */
package app.feed.ui

import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import com.branelor.app.home.combined.ui.CombinedFeedFragment
import com.branelor.juniata.R
import com.branelor.selection_bottom_dialog.SelectionBottomSheetDialog
import controller.CloseController
import closing.CloseRequester
import organization.OrganizationItem

// Shared callback: toolbar clicks of the combined feed, or close requests of a CloseController.
class CombinedFeedMenuListener constructor(val target: Any):Toolbar.OnMenuItemClickListener,
	CloseRequester.OnCloseRequestListener{
	/**
	 * Closes through the controller's handler and returns null.
	 */
	override fun onCloseRequest(): Any? {
(this.target as CloseController).closeHandler.close()
		return null
	}
	override fun onMenuItemClick(menuItem:MenuItem):Boolean{
						val target: CombinedFeedFragment = target as CombinedFeedFragment
						if (menuItem.itemId == R.id.live_feed_filter) {
							val organizations: List<OrganizationItem> =
								target.viewModel.organizations.value ?: emptyList()
							val organizationsArray = organizations.toTypedArray()
							// If no organization is selected, -1 is passed as the preselected id.
							SelectionBottomSheetDialog.show(target.parentFragmentManager,
								"Select Filter",
								organizationsArray,
								target.viewModel.selectedOrganization.value?.id ?: -1L,
								{ target.viewModel.selectOrganization(it) }) {
								target.viewModel.selectOrganization(null)
							}
						}

						// Every click is reported as handled, including clicks on items other than
						// the filter.
						return true
					}}
