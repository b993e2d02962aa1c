package details

import android.os.Bundle
import androidx.navigation.NavArgs
import com.branelor.media.staff.ui.model.StaffMemberUI

/**
 * Arguments of the staff contact sheet: the member and its position in the list.
 */
data class StaffDetailArgs(
    val position: Int = 0,
    val staffMember: StaffMemberUI? = null
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): StaffDetailArgs {
            bundle.classLoader = StaffDetailArgs::class.java.classLoader
            @Suppress("DEPRECATION")
            return StaffDetailArgs(
                bundle.getInt("position", 0),
                bundle.getParcelable("staffMember")
            )
        }
    }
}
