package editor

import android.content.DialogInterface

/** The "no" button of the delete-image question: closes the dialog and keeps the image. */
class DeleteImageCancelListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
    }
}
