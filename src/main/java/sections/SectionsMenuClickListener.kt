/*
 * Handles clicks on the sections menu screen by kind: kind 0 goes back through the activity, and
 * any other kind does nothing.
 */
package sections

import android.view.View
import androidx.fragment.app.Fragment

/** Clicks of the sections menu screen. */
class SectionsMenuClickListener(
    val kind: Int,
    val fragment: Fragment
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> fragment.requireActivity().onBackPressed()
            else -> Unit
        }
    }
}
