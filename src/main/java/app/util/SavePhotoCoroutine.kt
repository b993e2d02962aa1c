/*
 * Writes a crop result as a JPEG to a new file named from the current time. It then hands the file
 * to the view model on the main thread. The compress and file write run on the caller's thread.
 */
package app.util

import android.graphics.Bitmap
import android.net.Uri
import com.branelor.image_editor.ImageEditorActivity
import com.theartofdev.edmodo.cropper.CropImageView
import java.io.ByteArrayOutputStream
import java.io.FileOutputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

fun CoroutineScope.savePhoto(activity: ImageEditorActivity, cropResult: CropImageView.CropResult) {
    val timeStamp = System.currentTimeMillis()
    val photoName = "photo$timeStamp.jpg"
    activity.photoFile = activity.createImageFile(photoName)
    val bos = ByteArrayOutputStream()
    // JPEG at quality 85 of 100, compressed into memory first and then written to the file in one
    // call.
    cropResult.bitmap.compress(
        Bitmap.CompressFormat.JPEG,
        85, bos
    )
    val bitmapData = bos.toByteArray()
    // use closes the stream even if the write throws.
    FileOutputStream(activity.photoFile).use { fos ->
        fos.write(bitmapData)
        fos.flush()
    }
    // LiveData setValue must run on the main thread, so the view model update is sent to
    // Dispatchers.Main.
    launch(Dispatchers.Main) {
        activity.viewModel.setCapturedPhoto(
            Uri.fromFile(activity.photoFile),
            activity.photoFile
        )
    }
}
