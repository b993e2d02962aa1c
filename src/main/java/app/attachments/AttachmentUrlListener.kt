package app.attachments

import com.branelor.attachments.AttachmentsBottomSheetDialog

class AttachmentUrlListener(val dialog: AttachmentsBottomSheetDialog) :
    (String) -> Unit {

    override fun invoke(url: String) {
        // Each URL becomes a Link action on the dialog's view model.
        dialog.viewModel.onAction(Link(url))
    }

}
