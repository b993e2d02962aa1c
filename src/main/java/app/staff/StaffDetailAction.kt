/*
 * Navigation directions to the staff detail screen carrying a StaffMemberUI and its list position,
 * with a new Bundle built on each read of arguments.
 */
package app.staff

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.branelor.juniata.R
import com.branelor.media.staff.ui.model.StaffMemberUI
import java.io.Serializable

public data class StaffDetailAction(
  public val staffMember: StaffMemberUI,
  public val position: Int
) : NavDirections {
  public override val actionId: Int = R.id.action_staffFragment_to_staffDetailFragment

  override val arguments: Bundle
    get() {
      val result = Bundle()
      // Both values are read back by key, so "position" and "staffMember" must match the names the
      // receiving screen expects.
      result.putInt("position", this.position)
      // The storage form is chosen from StaffMemberUI's class, so every read takes the same
      // branch; if the class is neither Parcelable nor Serializable, the getter throws
      // UnsupportedOperationException.
      if (Parcelable::class.java.isAssignableFrom(StaffMemberUI::class.java)) {
        result.putParcelable("staffMember", this.staffMember as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(StaffMemberUI::class.java)) {
        result.putSerializable("staffMember", this.staffMember as Serializable)
      } else {
        throw UnsupportedOperationException(StaffMemberUI::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }

  override fun toString(): String =
    "ActionStaffFragmentToStaffDetailFragment(staffMember=" + staffMember + ", position=" + position + ")"
}
