/*
 * Dispatches clicks for a second set of screens in the same way as BottomSheetClickListener: an
 * integer action id fixed at construction selects a branch, and that branch casts the stored owner
 * to the type it expects. Branches open the insert-link dialog and wire its result back through
 * AttachmentUrlHandler, check and return an entered URL, cancel an instruction dialog, step a
 * download button through its states, navigate, or show an organization picker. The owner's type
 * must match the id's branch, or the cast throws when the view is clicked.
 */
package app.attachments

import android.view.View
import android.webkit.URLUtil
import app.documents.ActionDocumentsShareFragmentToDocumentDetailsFragment
import app.ui.showSnackbar
import app.navigation.NavigationUtils
import com.branelor.attachments.AttachmentsBottomSheetDialog
import com.branelor.attachments.InsertLinkBottomSheetDialog
import com.branelor.core_ui.InstructionDialog
import com.branelor.core_ui.customviews.DownloadButtonProgress
import com.branelor.juniata.R
import com.branelor.materials.documents.ui.DocumentsBottomSheetDialog
import com.branelor.media.settings.ui.SettingsFragment
import com.branelor.rooms.messages.list.ui.MessagesListFragment
import com.branelor.selection_bottom_dialog.SelectionBottomSheetDialog
import callbacks.OrganizationsSelectedCallback

/**
 * Representation of general click listener.
 *
 * @property actionId An integer representing clicked action.
 * @property owner [Any] object reference.
 * @constructor Accept click id and calling object reference as a parameter.
 */
class DialogClickListener(val actionId: Int, val owner : Any) : View.OnClickListener {

    /**
     * Each click reads the same fixed actionId, so one listener instance always runs the same
     * branch.
     */
    override fun onClick(v: View) {
        when (actionId) {
            ATTACHMENTS_SHEET_OPEN_LINK -> {
                val owner = (owner as AttachmentsBottomSheetDialog)
                // The insert-link dialog is shown on the attachments sheet's parent fragment
                // manager, not inside the sheet itself.
                val manager = owner.parentFragmentManager
                // Receives the link entered in the insert-link dialog
                val onLinkInserted = AttachmentUrlHandler(owner)
                val dialog = InsertLinkBottomSheetDialog()
                // The callback has to be set before show, because the INSERT_LINK_CONFIRM branch
                // calls onLinkInserted when a valid link is confirmed.
                dialog.onLinkInserted = onLinkInserted
                dialog.show(manager, "javaClass")
            }

            INSERT_LINK_CONFIRM -> {
                val owner = (owner as InsertLinkBottomSheetDialog)
                if (URLUtil.isNetworkUrl(owner.binding.linkInput.text.toString())) {
                    owner.onLinkInserted(owner.binding.linkInput.text.toString())
                    owner.dismiss()
                } else {
                    owner.binding.linkInput.error = true
                    owner.binding.root.showSnackbar(R.string.link_error, true)
                }
            }

            INSTRUCTOR_VIEW_DIALOG_CANCEL -> {
                val owner = (owner as InstructionDialog)
                // Mirrors the confirm branch in BottomSheetClickListener: the callback runs first,
                // then the dialog is dismissed.
                owner.onCancel()
                owner.dismiss()
            }

            DOWNLOAD_DOWNLOAD_BUTTON_PROGRESS -> {
                val owner = (owner as DownloadButtonProgress)
                // States are matched by their position in the state enum
                when (owner.state.ordinal) {
                    // At ordinal 0 the button resets only when canReset allows it, calling onReset
                    // before setInitial.
                    0 -> {
                        if (owner.canReset) {
                            owner.onReset()
                            owner.setInitial()
                        }
                    }

                    // Ordinal 2 moves the button to loading. Any other ordinal, such as 1, falls
                    // through and the click has no effect.
                    2 -> {
                        owner.setLoading()
                    }
                }
            }

            DOCUMENTS_BOTTOM_SHEET_DIALOG_NAVIGATE_TO_DETAILS -> {
                val owner = (owner as DocumentsBottomSheetDialog)
                // Unlike the form branch in BottomSheetClickListener, this passes selectedFile on
                // without a cast.
                NavigationUtils.findNavController(owner)
                    .navigate(
                        ActionDocumentsShareFragmentToDocumentDetailsFragment(
                            owner.documentArgs.selectedFile
                        )
                    )
            }

            SETTINGS_SELECT_ORGANIZATION -> {
                val owner = owner as SettingsFragment
                // Chooses the sheet title. A non-empty school name is used as it is; an empty name
                // or a null LiveData value falls back to the my_schools_title string. For example,
                // "" gives the fallback string and "North High" stays "North High".
                val selectBottomSheetDialog =
                    owner.settingsViewModel.schoolNameLiveData.value?.let { schoolName ->
                        return@let if (schoolName.isEmpty()) owner.requireContext()
                            .getString(R.string.my_schools_title)
                        else schoolName
                    } ?: kotlin.run { owner.requireContext().getString(R.string.my_schools_title) }

                // Items are built from schoolIds and preselected from selectedIds, allowing one
                // choice at a time. The picked organization goes back to the fragment through
                // OrganizationsSelectedCallback.
                SelectionBottomSheetDialog.show(
                    fragmentManager = owner.parentFragmentManager,
                    title = selectBottomSheetDialog,
                    items = owner.settingsViewModel.toOrganizationItems(
                        owner.settingsViewModel.schoolIds
                    ),
                    selectedOrganizations = owner.settingsViewModel.toOrganizationItems(
                        owner.settingsViewModel.selectedIds
                    ),
                    isSingleChoice = true,
                    continuousSelection = false,
                    onOrganizationsSelected = OrganizationsSelectedCallback(owner)
                )
            }

            // ALL_MESSAGES_NAVIGATE_TO_THREAD and any other id
            else -> {
                // Navigates by destination id to the thread graph, passing no arguments, options
                // or extras.
                NavigationUtils.findNavController(owner as MessagesListFragment).navigate(
                    R.id.messages_thread_nav_graph,
                    null,
                    null,
                    null
                )
            }
        }
    }


    /**
     * These ids reuse the values 0 to 6 that BottomSheetClickListener also uses, so each id is
     * read only against this class's branches.
     */
    companion object {
        const val ATTACHMENTS_SHEET_OPEN_LINK = 0
        const val INSERT_LINK_CONFIRM = 1
        const val INSTRUCTOR_VIEW_DIALOG_CANCEL = 2
        const val DOWNLOAD_DOWNLOAD_BUTTON_PROGRESS = 3
        const val DOCUMENTS_BOTTOM_SHEET_DIALOG_NAVIGATE_TO_DETAILS = 4
        const val SETTINGS_SELECT_ORGANIZATION = 5
        const val ALL_MESSAGES_NAVIGATE_TO_THREAD = 6

    }
}
