/*
 * A single click listener shared by several screens. The integer type picks which fragment the
 * listener belongs to and what a click does there. Each branch casts the stored fragment to the
 * class it expects. A type paired with the wrong fragment therefore throws ClassCastException on
 * click.
 */
package app.documents

import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.forms2.ActionFormsV2DetailsFragmentToWebViewActivity
import app.ui.SnackbarUtils
import com.branelor.juniata.R
import com.branelor.materials.documents.ui.DocumentsFragment
import com.branelor.media.forms_v2.details.FormV2DetailsFragment
import com.branelor.media.settings.ui.SettingsFragment
import com.branelor.rooms.assessments.submit_view.UnableToSaveDialog
import com.branelor.rooms.message_thread.ui.AttachmentOptionsBottomSheetDialog

class FragmentClickListener(val type: Int, val fragment: Fragment) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        // Values 0 to 3 are explicit cases. Any other value, not just 4, falls to the attachment
        // branch.
        when (type) {
            0 -> {
                (fragment as DocumentsFragment).onFolderUpClick()
            }
            1 -> {
                val formFragment = fragment as FormV2DetailsFragment
                // view is asserted non-null here, so this branch needs the real clicked view.
                SnackbarUtils.hideKeyboard(view!!, formFragment.requireActivity().currentFocus)
                val navController = formFragment.findNavController()
                val url = formFragment.resources.getString(R.string.privacy_policy_url)
                val title = formFragment.resources.getString(R.string.privacy_policy_title)
                // The form screen navigates with generated directions carrying the privacy policy
                // URL and title, both taken from string resources.
                navController.navigate(ActionFormsV2DetailsFragmentToWebViewActivity(url, title))
            }
            2 -> {
                val settingsFragment = fragment as SettingsFragment
                val navController = settingsFragment.findNavController()
                val url = settingsFragment.resources.getString(R.string.privacy_policy_url)
                val title = settingsFragment.resources.getString(R.string.privacy_policy_title)
                // Settings instead targets the web view graph by id. The bundle keys "url" and
                // "title" must match what that destination reads, because no generated class
                // checks them here.
                navController.navigate(
                    R.id.webview_fragment_nav_graph,
                    bundleOf("url" to url, "title" to title),
                    null,
                    null
                )
            }
            3 -> {
                (fragment as UnableToSaveDialog).dismiss()
            }
            else -> {
                (fragment as AttachmentOptionsBottomSheetDialog).onAttachmentOptionSelected(1)
            }
        }
    }
}
