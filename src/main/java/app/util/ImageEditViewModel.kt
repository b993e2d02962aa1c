/*
 * Holds the editor's image list and selection as LiveData. setImages numbers the list and selects
 * the first item. selectImage keeps one item flagged selected and updates the position and current
 * image. Removal and captured photos reselect through the same fields. Each change to the list
 * mutates it in place and then sets the same list again so that observers are notified.
 */
package app.util

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import app.ui.NavigationViewModel
import extensions.orFalse
import extensions.orZero
import java.io.File

class ImageEditViewModel : NavigationViewModel() {

    private val imageListData = MutableLiveData<ArrayList<ImageEditorResult>>()
    /**
     * imageList, images and imageListData are the same LiveData object, so a write through any of
     * them is seen by all.
     */
    val imageList: MutableLiveData<ArrayList<ImageEditorResult>> = imageListData

    private val currentImageData = MutableLiveData<ImageEditorResult>()
    val currentImage: MutableLiveData<ImageEditorResult> = currentImageData

    private val selectedPositionData = MutableLiveData<Int>()
    val selectedPosition: MutableLiveData<Int> = selectedPositionData

    private val positionData = MutableLiveData<Int>()
    val position: MutableLiveData<Int> = positionData

    private val selectedImageData = MutableLiveData<ImageEditorResult>()
    val selectedImage: MutableLiveData<ImageEditorResult> = selectedImageData

    val loadingData = MutableLiveData<Boolean>()
    val loading: MutableLiveData<Boolean> = loadingData

    private val cropModeData = MutableLiveData<Boolean>()
    val cropMode: MutableLiveData<Boolean> = cropModeData

    private val hasImagesData = MutableLiveData<Boolean>()
    val hasImages: MutableLiveData<Boolean> = hasImagesData

    private val hasItemsData = MutableLiveData<Boolean>()
    val hasItems: MutableLiveData<Boolean> = hasItemsData

    val images: MutableLiveData<ArrayList<ImageEditorResult>> = imageListData

    val showCropOverlay = MutableLiveData<Boolean>()

    /** False when the user is done and the list is returned. */
    val editing = MutableLiveData<Boolean>()

    /**
     * Positions are reassigned from 0 before publishing, so position always matches the list index
     * after this call.
     */
    fun setImages(images: ArrayList<ImageEditorResult>) {
        images.forEachIndexed { index, image -> image.position = index }
        imageListData.value = images
        hasItemsData.value = images.isNotEmpty()
        images.firstOrNull()?.let { selectImage(it) }
    }

    /** Shows [image] as the current one. */
    fun add(image: ImageEditorResult) = selectImage(image)

    /**
     * Removing index 2 from three images leaves two and selects index 0. An empty list is left
     * alone. An index out of range throws IndexOutOfBoundsException from ArrayList.
     */
    fun removeImageAt(position: Int) {
        if (imageListData.value?.isNotEmpty().orFalse()) {
            imageListData.value?.removeAt(position)
            // Setting the same list again notifies observers of the in-place removal.
            imageListData.setValue(imageList.value)
        }

        if (imageListData.value?.isNotEmpty().orFalse()) {
            imageListData.value?.find { it.isSelected }?.isSelected = false
            imageListData.value?.get(0)?.isSelected = true
            positionData.setValue(0)
            selectedImageData.setValue(imageListData.value?.get(0))
            imageListData.setValue(imageList.value)
            hasItemsData.setValue(true)
        } else {
            hasItemsData.setValue(false)
        }

    }

    /**
     * Replaces the entry at the current position (0 if unset) with the new file. It keeps the
     * selected image's caption and clears imageUrl, so the adapter loads the local file.
     */
    fun setCapturedPhoto(mediaImage: Uri, photoFile: File) {

        this.imageListData.value?.get(
            position.value.orZero()
        )?.apply {
            uri = mediaImage
            caption = selectedImage.value?.caption ?: ""
            file = photoFile
            imageUrl = ""
            position = this@ImageEditViewModel.position.value.orZero()
            imageListData.value?.set(
                this@ImageEditViewModel.position.value.orZero(), this
            )
        }

        imageListData.setValue(imageList.value)
        selectImage(imageListData.value?.get(position.value.orZero()))
    }

    /**
     * An item is selected only if both its key and its position match, so equal keys at different
     * positions stay distinct. position becomes null when no item matches.
     */
    fun selectImage(image: ImageEditorResult?) {
        selectedImageData.setValue(image)
        imageListData.value?.filter { it.isSelected }?.forEach {
            it.isSelected = false
        }
        imageListData.value?.find {
            it.key() == image?.key() && it.position == image.position
        }?.isSelected = true
        positionData.setValue(
            imageListData.value?.find {
                it.key() == image?.key() && it.isSelected
            }?.position
        )
        currentImageData.setValue(image)
        // Set again so observers see the changed isSelected flags.
        imageListData.setValue(imageList.value)
    }
}
