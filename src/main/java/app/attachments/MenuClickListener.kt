/*
 * A click handler in which action picks a branch and target is cast to that branch's type. Its
 * branches open the system video picker, trigger the question view's send action, or copy a
 * document link. Others open a single-choice language picker in settings or submit and close an
 * assessment dialog. Any other value navigates up from the message attachments screen.
 */
package app.attachments

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.provider.MediaStore
import android.view.View
import android.widget.Toast
import app.navigation.NavigationUtils
import app.selection.LanguageModel
import com.branelor.attachments.AttachmentsBottomSheetDialog
import com.branelor.core_ui.HaveQuestionView
import com.branelor.juniata.R
import com.branelor.materials.documents.ui.DocumentsBottomSheetDialog
import com.branelor.media.settings.ui.SettingsFragment
import com.branelor.rooms.assessments.submit_view.SubmitAssessmentDialog
import com.branelor.rooms.message_thread.ui.MessagesThreadAttachmentsFragment
import com.branelor.selection_bottom_dialog.SelectionBottomSheetDialog

class MenuClickListener(
    val action: Int,
    val target: Any
):View.OnClickListener {
    override fun onClick(v: View?) {
        when(action) {
            0 -> {
                with(target as AttachmentsBottomSheetDialog) {
                    // Picker results come back tagged REQUEST_VIDEO, so whatever handles the result
                    // must check that same value.
                    startActivityForResult(
                        Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI),
                        AttachmentsBottomSheetDialog.REQUEST_VIDEO
                    )
                }
            }
            1 -> {
                (target as HaveQuestionView).onSendButtonClicked()
            }
            2 -> {
                with(target as DocumentsBottomSheetDialog) {
                    // Only the document URL goes on the clipboard, as plain text. The copy_link
                    // string serves as both the clip label and the toast text.
                    val clipboard = requireActivity().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    clipboard.setPrimaryClip(
                        ClipData.newPlainText(
                            requireContext().getString(R.string.copy_link),
                            getDocumentFile().url
                        )
                    )
                    Toast.makeText(requireContext(), R.string.copy_link, Toast.LENGTH_SHORT).show()
                }
            }
            3 -> {
                with(target as SettingsFragment) {
                    val manager = parentFragmentManager
                    val title = resources.getString(R.string.settings_default_language)
                    val items = settingsViewModel.languages.value.toTypedArray()
                    // With no language selected, a new LanguageModel is used, and selectedFilters
                    // holds only items whose id equals that model's id.
                    val selectedLanguage = settingsViewModel.selectedLanguage.value ?: LanguageModel()
                    // Only one language can be chosen. The no-filter entry maps to
                    // clearSelectedLanguage, and the chosen language is not shown in the title.
                    SelectionBottomSheetDialog.show(
                        fragmentManager = manager,
                        title = title,
                        items = items,
                        selectedFilters = items.filter { it.id == selectedLanguage.id }.toTypedArray(),
                        onDefaultLanguageSelected = { onLanguageSelected(it) },
                        onNoFilterSelected = { clearSelectedLanguage() },
                        shouldDisplaySelectedOnTitle = false,
                        shouldSelectOnlyOne = true,
                        shouldShowNoFilter = true
                    )
                }
            }
            4 -> {
                with(target as SubmitAssessmentDialog) {
                    // The submit result is set before the dialog closes.
                    onSubmitClick()
                    dismiss()
                }
            }
            else -> {
                with(target as MessagesThreadAttachmentsFragment) {
                    // Pops back one destination in the controller found from this fragment,
                    // leaving the attachments screen.
                    NavigationUtils.findNavController(this).navigateUp()
                }
            }
        }
    }
}
