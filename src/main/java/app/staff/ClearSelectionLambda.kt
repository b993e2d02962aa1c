/*
 * Invoking it clears the staff selection through selectStaff(null).
 */
package app.staff

import com.branelor.media.staff.ui.StaffFragment

class ClearSelectionLambda(private val fragment: StaffFragment) : Function0<Unit> {
    override fun invoke() {
        fragment.viewModel.selectStaff(null)
    }
}
