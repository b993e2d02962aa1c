/*
 * When the delete dialog is confirmed, removes the image at the view model's current position, or
 * at 0 if no position is set; the pressed button index is ignored.
 */
package app.util

import android.content.DialogInterface
import com.branelor.image_editor.ImageEditorActivity

internal class DeleteImageConfirmListener(
    private val activity: ImageEditorActivity
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, position: Int) {
        activity.viewModel.removeImageAt(activity.viewModel.position.value ?: 0)
    }
}
