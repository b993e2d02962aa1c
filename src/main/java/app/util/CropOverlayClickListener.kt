/*
 * Handles taps that end crop mode. Mode 0 only hides the overlay and guidelines. Any other mode
 * also starts an async crop, which runs only while the overlay is still showing.
 */
package app.util

import android.view.View
import com.branelor.image_editor.ImageEditorActivity
import com.theartofdev.edmodo.cropper.CropImageView

internal class CropOverlayClickListener(
    private val activity: ImageEditorActivity,
    private val mode: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (mode) {
            0 -> {
                activity.viewModel.loadingData.value = false
                activity.binding.cropImageView.setShowCropOverlay(false)
                activity.binding.cropImageView.setGuidelines(CropImageView.Guidelines.OFF)
            }

            else -> {
                // Once the overlay has been hidden, further taps do nothing, so one tap starts at
                // most one crop.
                if (activity.binding.cropImageView.isShowCropOverlay) {
                    activity.viewModel.loadingData.value = false
                    activity.binding.cropImageView.setShowCropOverlay(false)
                    activity.binding.cropImageView.getCroppedImageAsync()
                }
            }
        }
    }
}
