/*
 * Serves as one LiveData Observer for many screens: onChanged uses the id from construction to
 * choose a branch, then casts both the owner and the emitted value to the types that branch
 * expects. A mismatched owner or value throws ClassCastException when the LiveData emits. Unlisted
 * ids treat the owner as MessagesThreadViewModel and the value as a recipient search query. Some
 * branches write back to the LiveData they observe (the submit branch resets the position), so
 * they must tolerate being called again with the value they just wrote.
 */
package app.ui.listeners

import android.graphics.drawable.AnimatedVectorDrawable
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.Observer
import androidx.navigation.findNavController
import app.dining.ui.PagedItems
import common.ResultState
import app.messagethread.MessagesThreadViewModel
import app.ui.SnackbarUtils
import app.ui.showSnackbar
import com.branelor.app.classes_menu.ClassesMenuFragment
import com.branelor.app.submit_assignment.SubmitAssignmentFragment
import com.branelor.attachments.AttachmentsBottomSheetDialog
import com.branelor.auth.login.ui.LoginFragment
import com.branelor.classwork.ui.ClassworkCount
import com.branelor.classwork.ui.ClassworkListFragment
import com.branelor.image_editor.ImageEditorActivity
import com.branelor.juniata.R
import com.branelor.media.athletics.ui.AthleticsFragment
import com.branelor.media.dining.ui.DiningFragment
import com.branelor.media.forms.ui.FormsFragment
import com.branelor.media.models.DiningSelection
import com.branelor.media.models.PageEvent
import com.branelor.media.models.PageType
import com.branelor.media.news.ui.NewsFragment
import com.branelor.media.pages.ui.PagesFragment
import forms.SubmitAnimationCallback
import java.util.Locale

class ObserverHandler(private val id: Int, private val fragment: Any) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (id) {
            // The emitted value is the Int that openGallery expects.
            IMAGE_EDITOR_ACTIVITY_ID -> (fragment as ImageEditorActivity).openGallery(value as Int)
            ATTACHMENTS_BOTTOM_SHEET_DIALOG_ID -> (fragment as AttachmentsBottomSheetDialog).run {
                // The title is read from the view model when the change arrives, and the Int value
                // is the snackbar message shown on the dialog's own window.
                binding.title.text = viewModel.title.value as CharSequence?
                dialog?.window?.decorView?.showSnackbar(value as Int, true)
                isCancelable = true
            }
            SUBMIT_ASSIGNMENT_FRAGMENT_ID -> (fragment as SubmitAssignmentFragment).run {
                // -1 means no attachment is currently selected
                if (value != -1) {
                    val controller = binding.root.findNavController()
                    val attachments = viewModel.attachments.value.orEmpty()
                    val bundle = Bundle().apply {
                        // The target screen receives the full attachment list together with the
                        // tapped position.
                        putParcelableArray("attachments", attachments.toTypedArray())
                        putInt("position", value as Int)
                    }
                    controller.navigate(R.id.attachment_graph, bundle, null, null)
                    // Writing -1 notifies this observer again, and the -1 check turns that call
                    // into a no-op; without the reset, a re-attached observer would receive the
                    // old position and navigate a second time.
                    viewModel.selectedPosition.value = -1
                }
            }
            DINING_FRAGMENT_ID -> (fragment as DiningFragment).run {
                // A null selection means no filter, so filterId becomes null.
                val selection = value as DiningSelection?
                val menuSource = viewModel.menuSource
                val selectedId = selection?.id
                // filterId is assigned only when it changes, but the menu source is refreshed in
                // every case.
                if (selectedId != menuSource.filterId) {
                    menuSource.filterId = selectedId
                }
                menuSource.refresh()
                // The filter view is searched for in the toolbar's first child and may be missing,
                // hence the null check.
                val filterView: View? = binding.toolbar.getChildAt(0).findViewById(R.id.menu_filter)
                if (filterView != null) {
                    filterView.setBackgroundResource(R.drawable.circle_menu_item_primary)
                    // Alpha 255 is fully opaque while a filter is active; 25 leaves only a faint
                    // circle otherwise.
                    filterView.background.alpha = if (selection != null) 255 else 25
                }
                // The icon tint switches between colorOnPrimary and colorPrimary so it contrasts
                // with the circle behind it.
                binding.toolbar.menu.findItem(R.id.menu_filter).icon?.setTint(
                    SnackbarUtils.resolveColor(requireContext(),
                        if (selection != null) R.attr.colorOnPrimary else R.attr.colorPrimary
                    )
                )
            }
            LOGIN_FRAGMENT_ID -> (fragment as LoginFragment)
                .binding.root.showSnackbar(value as Int)
            CLASSWORK_LIST_FRAGMENT_ID -> (fragment as ClassworkListFragment).apply {
                val size = (value as ClassworkCount).count
                // The count both selects the plural form and fills the placeholder, so 1 gives the
                // singular string and 3 gives the plural with "3".
                val text = resources.getQuantityString(R.plurals.post_count, size, size)
                binding.postCountText.text = text
            }
            NEWS_FRAGMENT_ID -> (fragment as NewsFragment).run {
                newsAdapter.submitItem(value as PagedItems)
            }
            ATHLETICS_FRAGMENT_ID -> (fragment as AthleticsFragment).run {
                adapter.submitItem(value as PagedItems)
            }
            CLASSES_MENU_FRAGMENT_ID -> (fragment as ClassesMenuFragment).run {
                adapter.setItems(value as List<Nothing>)
            }
            PAGES_FRAGMENT_ID -> (fragment as PagesFragment).apply {
                // Only PAGES events reload the pages; any other page type is ignored.
                if ((value as PageEvent).type != PageType.PAGES) return@apply
                viewModel.updatePages()
            }
            FORMS_FRAGMENT_ID -> (fragment as FormsFragment).run {
                // Only the Loading state changes the button; other results leave it as it is.
                if (value is ResultState.Loading) {
                    binding.submitButton.text = getString(R.string.sending)
                    binding.submitButton.setBackgroundTintList(
                        ContextCompat.getColorStateList(requireContext(), R.color.colorPrimary)
                    )
                    binding.submitButton.icon =
                        ResourcesCompat.getDrawable(resources, R.drawable.avd_three_dots_loading_ic, null)
                    // The cast relies on the resource being an animated vector; the callback
                    // receives both the fragment and the drawable.
                    val drawable = binding.submitButton.icon as AnimatedVectorDrawable
                    drawable.registerAnimationCallback(SubmitAnimationCallback(this, drawable))
                    drawable.start()
                }
            }
            else -> (fragment as MessagesThreadViewModel).run {
                // Both the query and the names are lowercased with the default locale, so matching
                // ignores case, and trimming keeps surrounding spaces from counting toward the
                // length.
                val query = (value as String).lowercase(Locale.getDefault()).trim()
                // Recipients are only filtered once the query has at least three characters
                filteredRecipients.value = if (query.length >= 3) {
                    // A query of "ann" matches "Joanne", and with no recipients loaded the result
                    // is an empty list; queries shorter than three characters show the unfiltered
                    // list.
                    recipients.value?.filter {
                        it.fullName.lowercase(Locale.getDefault()).contains(query)
                    }?.toList() ?: emptyList()
                } else {
                    recipients.value
                }
            }
        }
    }

    /**
     * Ids for this observer only; each must be paired with the owner type its branch casts to.
     */
    companion object {
        const val CLASSES_MENU_FRAGMENT_ID = 0
        const val SUBMIT_ASSIGNMENT_FRAGMENT_ID = 1
        const val ATTACHMENTS_BOTTOM_SHEET_DIALOG_ID = 2
        const val LOGIN_FRAGMENT_ID = 3
        const val CLASSWORK_LIST_FRAGMENT_ID = 4
        const val IMAGE_EDITOR_ACTIVITY_ID = 5
        const val ATHLETICS_FRAGMENT_ID = 6
        const val DINING_FRAGMENT_ID = 7
        const val FORMS_FRAGMENT_ID = 8
        const val NEWS_FRAGMENT_ID = 9
        const val PAGES_FRAGMENT_ID = 10
    }

}
