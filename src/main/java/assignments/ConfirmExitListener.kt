/*
 * Leaves the current screen when the user confirms, by popping the fragment's navigation back
 * stack.
 */
package assignments

import android.content.DialogInterface
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

/** The confirm button of the leave-without-saving dialog. */
class ConfirmExitListener(private val fragment: Fragment) : DialogInterface.OnClickListener {
    /**
     * The dialog and the button index are ignored.
     */
    override fun onClick(dialog: DialogInterface?, which: Int) {
        fragment.findNavController().popBackStack()
    }
}
