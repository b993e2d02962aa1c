/*
 * Dispatches clicks from many screens through one View.OnClickListener. The constructor's type
 * picks a branch, and target is cast to the class that branch expects. A type and target that do
 * not match fail with a ClassCastException at click time, not at construction. Each branch runs
 * its steps in a fixed order, such as recording a preference before opening a dialog, or releasing
 * state before dismissing.
 */
package app.ui.handlers

import android.view.View
import androidx.core.content.edit
import androidx.lifecycle.viewModelScope
import com.branelor.app.main.menu.schools.SchoolsMenuFragment
import com.branelor.app.main.menu.schools.SelectSchoolsDialogFragment
import com.branelor.app.submit_assignment.ViewAssignmentFragment
import com.branelor.image_editor.ChooseInputPhotoBottomSheetDialog
import com.branelor.materials.documents.ui.DocumentPreviewFragment
import com.branelor.materials.documents.ui.DownloadFileDialog
import com.branelor.media.settings.ui.SettingsFragment
import com.branelor.rooms.assessments.submit_view.SaveAndExitDialog
import com.branelor.rooms.message_thread.ui.MessageFailedBottomSheetDialog
import session.SessionState

// Shared click listener; [type] selects which screen action runs against [target].
class ClickHandler(@JvmField val type: Int, @JvmField val target: Any) : View.OnClickListener {
    override fun onClick(view: View) {
        when (type) {
            0 -> {
                (target as SchoolsMenuFragment).run {
                    viewModel.run {
                        // The flag is written through the edit extension, which applies the change
                        // once the block ends. It is stored before the dialog opens, so the tap is
                        // recorded even if the dialog is closed at once.
                        preferencesManager.sharedPreferences.edit { putBoolean("subscribe_to_schools_button_tapped", true) }
                    }
                    onSubscribeTapped()
                    // The dialog's class simple name is used as the fragment tag, so the dialog
                    // can later be found by that tag in parentFragmentManager.
                    SelectSchoolsDialogFragment().show(parentFragmentManager, SelectSchoolsDialogFragment::class.simpleName)
                }
            }
            1 -> {
                (target as SelectSchoolsDialogFragment).run {
                    dismiss()
                }
            }
            2 -> {
                (target as ViewAssignmentFragment).run {
                    submit()
                }
            }
            // Types 3 and 4 let callers supply their own action: a lambda with no arguments, or
            // another listener that also receives the clicked view.
            3 -> {
                (target as () -> Unit).invoke()
            }
            4 -> {
                (target as View.OnClickListener).onClick(view)
            }
            5 -> {
                (target as ChooseInputPhotoBottomSheetDialog).run {
                    // The GALLERY choice reaches the callback before the sheet closes.
                    onSelectedOption.invoke(ChooseInputPhotoBottomSheetDialog.Option.GALLERY)
                    dismiss()
                }
            }
            6 -> {
                (target as DocumentPreviewFragment).requireActivity().onBackPressed()
            }
            7 -> {
                (target as DownloadFileDialog).run {
                    // Cancels the download whose id the dialog holds, then closes the dialog;
                    // because dialog is nullable, the dismiss is skipped when there is none.
                    downloadManager.remove(downloadId)
                    dialog?.dismiss()
                }
            }
            8 -> {
                (target as SettingsFragment).viewModel.run {
                    // Logout is launched in the view model's coroutine scope. The in-memory
                    // session is then reset, with status back to its default, items emptied and
                    // the cached key and value cleared, before the session manager itself is
                    // cleared.
                    authRepository.logout(viewModelScope)
                    sessionState.run {
                        status.value = SessionState.DEFAULT_STATUS
                        items.value = emptyList()
                        cache.key = null
                        cache.value = null
                    }
                    sessionManager.clear()
                }
            }
            9 -> {
                (target as SaveAndExitDialog).dismiss()
            }
            else -> {
                (target as MessageFailedBottomSheetDialog).run {
                    // Any type above 9 lands here: the delete callback runs first, then the sheet
                    // is dismissed.
                    onDeleteMessageSelected.invoke()
                    dismiss()
                }
            }
        }
    }
}
