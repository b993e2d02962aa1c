package app.util

import android.net.Uri
import androidx.lifecycle.m0_2
import app.ui.NavigationViewModel
import extensions.orFalse
import extensions.orZero
import java.io.File

class ImageEditViewModel : NavigationViewModel() {

    private val imageListData = m0_2<ArrayList<ImageEditorResult>>()
    val imageList: m0_2<ArrayList<ImageEditorResult>> = imageListData

    private val currentImageData = m0_2<ImageEditorResult>()
    val currentImage: m0_2<ImageEditorResult> = currentImageData

    private val selectedPositionData = m0_2<Int>()
    val selectedPosition: m0_2<Int> = selectedPositionData

    private val positionData = m0_2<Int>()
    val position: m0_2<Int> = positionData

    private val selectedImageData = m0_2<ImageEditorResult>()
    val selectedImage: m0_2<ImageEditorResult> = selectedImageData

    val loadingData = m0_2<Boolean>()
    val loading: m0_2<Boolean> = loadingData

    private val cropModeData = m0_2<Boolean>()
    val cropMode: m0_2<Boolean> = cropModeData

    private val hasImagesData = m0_2<Boolean>()
    val hasImages: m0_2<Boolean> = hasImagesData

    private val hasItemsData = m0_2<Boolean>()
    val hasItems: m0_2<Boolean> = hasItemsData

    /**
     * An index outside the list throws. After removal, the first remaining image becomes selected
     * and position resets to 0. An empty list only sets hasItems to false.
     */
    fun removeImageAt(position: Int) {
        if (imageListData.d()?.isNotEmpty().orFalse()) {
            imageListData.d()?.removeAt(position)
            imageListData.i(imageList.d())
        }

        if (imageListData.d()?.isNotEmpty().orFalse()) {
            imageListData.d()?.find { it.isSelected }?.isSelected = false
            imageListData.d()?.get(0)?.isSelected = true
            positionData.k(0)
            selectedImageData.k(imageListData.d()?.get(0))
            imageListData.i(imageList.d())
            hasItemsData.k(true)
        } else {
            hasItemsData.k(false)
        }

    }

    /**
     * Updates the entry at the current position (0 when unset) in place. It keeps the selected
     * image's caption and clears imageUrl so the new file is used.
     */
    fun setCapturedPhoto(mediaImage: Uri, photoFile: File) {

        this.imageListData.d()?.get(
            position.d().orZero()
        )?.apply {
            uri = mediaImage
            caption = selectedImage.d()?.caption ?: ""
            file = photoFile
            imageUrl = ""
            position = this@ImageEditViewModel.position.d().orZero()
            imageListData.d()?.set(
                this@ImageEditViewModel.position.d().orZero(), this
            )
        }

        imageListData.k(imageList.d())
        selectImage(imageListData.d()?.get(position.d().orZero()))
    }

    /**
     * Clears every selection, then marks the entry matching both key and position. Position is
     * taken from that marked entry, or null when nothing matches.
     */
    fun selectImage(image: ImageEditorResult?) {
        selectedImageData.k(image)
        imageListData.d()?.filter { it.isSelected }?.forEach {
            it.isSelected = false
        }
        imageListData.d()?.find {
            it.key() == image?.key() && it.position == image.position
        }?.isSelected = true
        positionData.i(
            imageListData.d()?.find {
                it.key() == image?.key() && it.isSelected
            }?.position
        )
        currentImageData.k(image)
        imageListData.i(imageList.d())
    }
}
