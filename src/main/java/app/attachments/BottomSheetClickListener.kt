/*
 * Routes clicks from several unrelated screens through one listener class, picking the branch by
 * the integer action id fixed at construction. Each branch casts the stored owner to the type that
 * id expects and then drives that owner: it opens a document picker, checks and hands back a Drive
 * link, confirms an instruction dialog, runs a content launcher, closes the gallery, or navigates.
 * The caller must pair each id with an owner of the type its branch casts to, or the cast throws
 * ClassCastException when the view is clicked.
 */
package app.attachments

import android.content.Intent
import android.view.View
import app.ui.form.FormDirections
import app.ui.isValidDriveLink
import app.ui.showSnackbar
import app.navigation.NavigationUtils
import com.branelor.attachments.AttachmentsBottomSheetDialog
import com.branelor.attachments.GoogleDriveLinkBottomSheetDialog
import com.branelor.core_ui.InstructionDialog
import com.branelor.gallery.GalleryActivity
import com.branelor.juniata.R
import com.branelor.materials.documents.ui.DocumentsBottomSheetDialog
import com.branelor.materials.documents.ui.models.DocumentsFileUI
import com.branelor.rooms.message_thread.ui.ReportMessageFragment
import attachments.ContentLauncher

/**
 * Click listener shared by several screens.
 *
 * @property actionId An integer representing clicked action.
 * @property owner [Any] object reference.
 * @constructor Accept click id and calling object reference as a parameter.
 */
class BottomSheetClickListener(val actionId: Int, val owner: Any) : View.OnClickListener {
    /**
     * Because actionId is set once in the constructor, every click on one listener instance takes
     * the same branch.
     */
    override fun onClick(v: View) {
        when (actionId) {
            ATTACHMENTS_SHEET_PICK_FILE -> {
                val owner = (owner as AttachmentsBottomSheetDialog)
                val intent = Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
                    // Filter to only show results that can be "opened", such as a
                    // file (as opposed to a list of contacts or timezones)
                    addCategory(Intent.CATEGORY_OPENABLE)

                    // Accept documents of any MIME type.
                    type = "*/*"
                }
                // The picked document comes back through the dialog's own activity-result
                // callback, matched by the REQUEST_DOCUMENT code.
                owner.startActivityForResult(intent, AttachmentsBottomSheetDialog.REQUEST_DOCUMENT)
            }

            GOOGLE_DRIVE_LINK_CONFIRM -> {
                val owner = (owner as GoogleDriveLinkBottomSheetDialog)
                // Only text that passes isValidDriveLink reaches onLinkInserted, and the sheet
                // closes only in that case.
                if (owner.binding.linkInput.text.toString().isValidDriveLink()) {
                    owner.onLinkInserted(owner.binding.linkInput.text.toString())
                    owner.dismiss()
                } else {
                    // On invalid input the sheet stays open, with the field flagged and a snackbar
                    // shown, so the user can correct the link.
                    owner.binding.linkInput.error = true
                    owner.binding.root.showSnackbar(R.string.google_drive_link_error, true)
                }
            }

            INSTRUCTOR_VIEW_DIALOG_CONFIRM -> {
                val owner = (owner as InstructionDialog)
                // onConfirm runs before dismiss, so the confirm callback runs while the dialog is
                // still shown.
                owner.onConfirm()
                owner.dismiss()
            }

            CONTENT_LAUNCHER_LAUNCH -> {
                val owner = (owner as ContentLauncher)
                // Starts the launcher with the input kept on the ContentLauncher. Any result goes
                // to whatever callback that launcher was registered with.
                owner.launcher.launch(
                    owner.launchInput
                )
            }

            GALLERY_CLOSE -> {
                val owner = (owner as GalleryActivity)
                owner.finish()
            }

            DOCUMENTS_BOTTOM_SHEET_DIALOG_OPEN_FORM -> {
                val owner = (owner as DocumentsBottomSheetDialog)
                // Casting selectedFile to DocumentsFileUI requires the selected file to be of that
                // type, or the cast throws before navigation happens.
                NavigationUtils.findNavController(owner)
                    .navigate(
                        FormDirections.actionDocumentToForm(
                            owner.documentArgs.selectedFile as DocumentsFileUI
                        )
                    )
            }

            // ALL_MESSAGES_REPORT_MESSAGE and any other id
            else -> {
                val owner = (owner as ReportMessageFragment)
                // navigateUp leaves the report screen by moving one step up the navigation graph.
                NavigationUtils.findNavController(owner).navigateUp()
            }
        }
    }

    /**
     * Ids start at 0 and overlap with the ids in DialogClickListener, so an id has meaning only
     * together with the listener class it is passed to.
     */
    companion object {
        const val ATTACHMENTS_SHEET_PICK_FILE = 0
        const val GOOGLE_DRIVE_LINK_CONFIRM = 1
        const val INSTRUCTOR_VIEW_DIALOG_CONFIRM = 2
        const val CONTENT_LAUNCHER_LAUNCH = 3
        const val GALLERY_CLOSE = 4
        const val DOCUMENTS_BOTTOM_SHEET_DIALOG_OPEN_FORM = 5
        const val ALL_MESSAGES_REPORT_MESSAGE = 6
    }
}
