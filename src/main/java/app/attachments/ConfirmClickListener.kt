/*
 * A click handler in which action picks a branch and target is cast to the type that branch uses.
 * Its branches turn off the video picker, toggle the question view, start a document download
 * after a storage permission check, or close the assessment dialog. Any other value tells the
 * sender box that its video icon was clicked.
 */
package app.attachments

import app.navigation.NavigationUtils
import app.ui.form.FormUtils
import com.branelor.attachments.AttachmentsBottomSheetDialog
import com.branelor.core_ui.HaveQuestionView
import com.branelor.materials.documents.ui.DocumentsBottomSheetDialog
import com.branelor.rooms.assessments.submit_view.SubmitAssessmentDialog
import com.branelor.rooms.message_thread.ui.sender_box.SenderCenterBox
import android.view.View
import android.Manifest
import navigation.DocumentsBottomSheetDialogDirections

class ConfirmClickListener(
    val action: Int,
    val target: Any
):View.OnClickListener {
    override fun onClick(v: View?) {
        when(action) {
            // This mirrors action 0 of ActionClickListener, passing false instead of true.
            0 -> {
                with(target as AttachmentsBottomSheetDialog) {
                    FormUtils.setVideoPickerEnabled(this, false)
                }
            }
            1 -> (target as HaveQuestionView).toggleExpanded()
            2 -> {
                with(target as DocumentsBottomSheetDialog) {
                    val manager = permissionsManager
                    val context = requireContext()
                    // Navigation happens only when every needed permission is granted.
                    // Otherwise those permissions are requested with code 155.
                    if (arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE).all { manager.isGranted(context, it) })
                        // The document from getDocumentFile travels as the argument of the
                        // download action.
                        NavigationUtils.findNavController(this).navigate(DocumentsBottomSheetDialogDirections.actionDownload(getDocumentFile()))
                    else permissionsManager.request(
                        155,
                        this,
                        arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    )
                }
            }
            3 -> {
                with(target as SubmitAssessmentDialog) {
                    dismiss()
                }
            }
            else -> {
                (target as SenderCenterBox).listener?.onStartVideoIconClicked()
            }
        }
    }
}
