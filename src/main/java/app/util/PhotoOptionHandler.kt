/*
 * Turns the option picked in the bottom sheet into a photo intent launched through the activity's
 * result launcher: the gallery for PHOTO_LIBRARY and the camera for CAMERA.
 */
package app.util

import com.branelor.image_editor.ChooseInputPhotoBottomSheetDialog
import com.branelor.image_editor.ImageEditorActivity

internal class PhotoOptionHandler(
    private val activity: ImageEditorActivity
) : (ChooseInputPhotoBottomSheetDialog.Option) -> Unit {
    override fun invoke(option: ChooseInputPhotoBottomSheetDialog.Option) {
        when (option) {
            ChooseInputPhotoBottomSheetDialog.Option.PHOTO_LIBRARY ->
                activity.resultLauncher.launch(activity.createPhotoIntent(useCamera = false))

            ChooseInputPhotoBottomSheetDialog.Option.CAMERA ->
                activity.resultLauncher.launch(activity.createPhotoIntent(useCamera = true))
        }
    }
}
