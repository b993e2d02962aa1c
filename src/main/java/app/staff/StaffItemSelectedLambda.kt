/*
 * Invoking it with an OrganizationItem passes that item to the view model's selectStaff.
 */
package app.staff

import com.branelor.media.staff.ui.StaffFragment
import organization.OrganizationItem

class StaffItemSelectedLambda(private val fragment: StaffFragment) : Function1<OrganizationItem, Unit> {
    override fun invoke(it: OrganizationItem) {
        fragment.viewModel.selectStaff(it)
    }
}
