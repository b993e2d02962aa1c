/*
 * Handles clicks for several unrelated screens through one View.OnClickListener: the id given at
 * construction picks a branch, and the untyped owner is cast to that branch's screen class before
 * its action runs. The id and owner must be paired correctly, or the cast throws
 * ClassCastException on the first click. Any id not among the constants falls through to the
 * input-field branch, which expects an InputFieldHolder. The classes-menu branch opens a ward
 * picker whose selection is applied by WardSelectionHandler.
 */
package app.ui.listeners

import android.view.View
import extensions.isTrue
import app.messagethread.ThreadState
import app.ui.form.InputFieldHolder
import com.branelor.app.classes_menu.ClassesMenuFragment
import com.branelor.app.classes_menu.ward_selector.WardSelectorBottomSheetDialog
import com.branelor.app.main.activity.MainActivity
import com.branelor.app.main.menu.schools.SchoolsMenuFragment
import com.branelor.app.submit_assignment.SubmitAssignmentFragment
import com.branelor.attachments.AttachmentViewerFragment
import com.branelor.rooms.assessments.submit_view.SaveAndExitDialog
import com.branelor.rooms.message_thread.ui.MessageOptionsBottomSheetDialog
import com.branelor.rooms.message_thread.ui.ReportMessageFragment

class ClickHandler(
    private val id: Int,
    private val fragment: Any
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (id) {
            CLASSES_MENU_FRAGMENT_ID -> (fragment as ClassesMenuFragment).apply {
                // With no selected ward, or a ward without an id, the click does nothing, because
                // the picker needs an id to mark as current.
                val ward = viewModel.selectedWard.value ?: return
                val wardId = ward.id ?: return
                val manager = parentFragmentManager
                val selectableWards = viewModel.wards.value
                // WardSelectionHandler keeps this fragment and applies the picked ward to its view
                // model.
                val callback = WardSelectionHandler(this)
                WardSelectorBottomSheetDialog().apply {
                    wards = selectableWards
                    selectedWardId = wardId
                    onWardSelected = callback
                }.show(manager, "javaClass")
            }

            MAIN_ACTIVITY_ID -> (fragment as MainActivity).run {
                managerFunctions.show(supportFragmentManager)
            }

            SCHOOL_MENU_FRAGMENT_ID ->
                (fragment as SchoolsMenuFragment).requireActivity().onBackPressed()

            SUBMIT_ASSIGNMENT_FRAGMENT_ID -> (fragment as SubmitAssignmentFragment).apply {
                exitSubmission()
            }

            ATTACHMENTS_VIEWER_ID -> (fragment as AttachmentViewerFragment).run {
                requireActivity().onBackPressed()
            }

            SAVE_AND_EXIT_DIALOG_ID -> (fragment as SaveAndExitDialog).apply {
                // The confirm action runs before the dialog closes.
                onConfirm.invoke()
                dismiss()
            }

            MESSAGE_OPTIONS_BOTTOM_SHEET_MENU_ID -> (fragment as MessageOptionsBottomSheetDialog)
                .run {
                    // The callback is told whether the message belongs to the current user.
                    onOptionSelected.invoke(
                        if (isOwnMessage) ThreadState.OwnMessage
                        else ThreadState.OtherMessage
                    )
                    dismiss()
                }

            REPORT_MESSAGE_FRAGMENT_ID -> (fragment as ReportMessageFragment).run {
                // The reason is the input text as it stands at the moment of the click.
                reportViewModel.handleRemovingFromContentReport(
                    messageId = reportDraft.messageId,
                    reason = binding.reasonInput.text.toString(),
                    reasonType = reportDraft.reasonType
                )
            }

            else -> (fragment as InputFieldHolder).run {
                val text = inputFieldLayoutHolder.editText?.text
                val callback = inputFieldCallback

                // The text is checked only when neither holder option is shown, so with either
                // option shown an empty field still sends; with none shown, "   " is rejected.
                val isEnabled = isHolderSecondOptionShown() ||
                        isHolderFirstOptionShown() ||
                        text?.isNotBlank().isTrue()

                if (!isEnabled || callback == null) return

                callback.invoke(text.toString())

                // The field is cleared only after the callback has received its text.
                text?.clear()

                inputFieldLayoutHolder.refreshDrawableState()
            }
        }
    }

    /**
     * These ids belong to this listener only; ObserverHandler numbers its screens differently, so
     * 1 here is the main activity but there is assignment submission.
     */
    companion object {
        const val CLASSES_MENU_FRAGMENT_ID = 0
        const val MAIN_ACTIVITY_ID = 1
        const val SCHOOL_MENU_FRAGMENT_ID = 2
        const val SUBMIT_ASSIGNMENT_FRAGMENT_ID = 3
        const val ATTACHMENTS_VIEWER_ID = 4
        const val SAVE_AND_EXIT_DIALOG_ID = 5
        const val MESSAGE_OPTIONS_BOTTOM_SHEET_MENU_ID = 6
        const val REPORT_MESSAGE_FRAGMENT_ID = 7
    }

}
