/*
 * Keeps the images being edited in an ImageEditViewModel, seeded once from the EXTRA_IMAGES extra,
 * and opens the source chooser when there are none. openGallery records the target position and
 * shows ChooseInputPhotoBottomSheetDialog, whose choice goes to a PhotoOptionHandler.
 * createPhotoIntent notes whether the camera was chosen, and resultLauncher turns the returned
 * image into an ImageEditorResult for handleResult, which replaces or appends it at the recorded
 * position and selects it. pendingCamera and photoFile are shared between createPhotoIntent and
 * the result callback, so createPhotoIntent must run before each launch. View model observers
 * drive the UI through listener objects that receive this activity.
 */
package com.branelor.image_editor

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.attachments.ObserverDispatcher
import app.main.listeners.FragmentEventObserver
import app.main.listeners.ResultObserver
import app.media.ui.ListenerDispatcher
import app.ui.listeners.ObserverHandler
import app.util.CropOverlayClickListener
import app.util.ImageEditAdapter
import app.util.ImageEditViewModel
import app.util.ImageEditorResult
import app.util.PhotoOptionHandler
import app.util.DeleteImageConfirmListener
import app.util.savePhoto
import com.branelor.core_ui.BaseActivityVM
import com.branelor.juniata.R
import com.branelor.juniata.databinding.ImageEditorBinding
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** Picks, crops, rotates and deletes up to [maxCount] images; returns them as extra "images". */
class ImageEditorActivity : BaseActivityVM<ImageEditorBinding>() {

    /**
     * Created on first access through viewModelFactory and scoped to this activity, so the same
     * instance, and its image list, survives configuration changes.
     */
    val viewModel: ImageEditViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[ImageEditViewModel::class.java]
    }

    val editorViewModel: ImageEditViewModel
        get() = viewModel

    /**
     * Replaced in setupViews by the intent's EXTRA_MAX_COUNT, with a default of 10.
     */
    var maxCount = DEFAULT_MAX_COUNT

    internal var imageEditorAdapter: ImageEditAdapter? = null

    /**
     * Only createPhotoIntent(true) sets this. savedCameraPhoto writes into it, so reaching that
     * without a camera intent throws UninitializedPropertyAccessException.
     */
    lateinit var photoFile: File

    /**
     * Records whether the last intent built was the camera, and the result callback reads it and
     * clears it.
     */
    private var pendingCamera = false

    val selectedImage: ImageEditorResult?
        get() = viewModel.selectedImage.value

    /**
     * Registered at field initialisation, so registration happens before the activity is started,
     * as the Activity Result API requires.
     */
    val resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            val camera = pendingCamera
            // Cleared before the result code check, so a cancelled capture does not carry the flag
            // over to the next launch.
            pendingCamera = false
            if (result.resultCode != Activity.RESULT_OK) return@registerForActivityResult
            // A returned Uri wins. A camera result without one falls back to the bitmap in the
            // "data" extra, written to photoFile, and a picker result without one is ignored.
            val uri = result.data?.data ?: if (camera) savedCameraPhoto(result.data) else null
            if (uri != null) handleResult(ImageEditorResult(uri))
        }

    override fun getLayoutId() = R.layout.image_editor_activity

    override fun setupViews() {
        // If the extra is missing, up to 10 images are allowed.
        maxCount = intent.getIntExtra(EXTRA_MAX_COUNT, DEFAULT_MAX_COUNT)
        binding.toolbar.setNavigationOnClickListener { finish() }
        binding.toolbar.setOnMenuItemClickListener(ListenerDispatcher(2, this))
        binding.buttonCrop.setOnClickListener(CropOverlayClickListener(this, 1))
        binding.deleteButton.setOnClickListener { confirmDelete() }
        binding.doneButton.setOnClickListener { viewModel.editing.value = false }
        // Re-enables rotation once a crop finishes, and writes the cropped photo on the IO
        // dispatcher, off the main thread.
        binding.cropImageView.setOnCropImageCompleteListener { _, result ->
            binding.toolbar.menu.findItem(R.id.rotate_menu)?.isEnabled = true
            lifecycleScope.launch(Dispatchers.IO) { savePhoto(this@ImageEditorActivity, result) }
        }
    }

    override fun setupObservers() {
        viewModel.imageList.observe(this, ResultObserver(6, this))
        viewModel.hasItems.observe(this, ObserverDispatcher(2, this))
        viewModel.selectedPosition.observe(this, ObserverHandler(ObserverHandler.IMAGE_EDITOR_ACTIVITY_ID, this))
        viewModel.currentImage.observe(this) { showImage(it) }
        viewModel.editing.observe(this, FragmentEventObserver(5, this))

        // Runs only while the view model has no list, so a recreated activity keeps its edits
        // instead of reseeding from the intent.
        if (viewModel.imageList.value == null) {
            @Suppress("UNCHECKED_CAST", "DEPRECATION")
            val images = intent.getSerializableExtra(EXTRA_IMAGES) as ArrayList<ImageEditorResult>?
            viewModel.setImages(images ?: arrayListOf())
            // A missing or empty extra opens the chooser for slot 0; otherwise editing mode is
            // turned on.
            if (images.isNullOrEmpty()) openGallery(0) else viewModel.editing.value = true
        }
    }

    fun openGallery(position: Int) {
        // handleResult reads this position to decide which slot the picked image fills.
        viewModel.position.value = position
        val dialog = ChooseInputPhotoBottomSheetDialog()
        dialog.onSelectedOption = PhotoOptionHandler(this)
        dialog.show(supportFragmentManager, ChooseInputPhotoBottomSheetDialog::class.java.simpleName)
    }

    fun createPhotoIntent(useCamera: Boolean): Intent {
        pendingCamera = useCamera
        return if (useCamera) {
            // The timestamp keeps the names unique within cacheDir/images. ACTION_IMAGE_CAPTURE
            // without EXTRA_OUTPUT returns only a small bitmap in "data", which savedCameraPhoto
            // writes to this file.
            photoFile = createImageFile("photo${System.currentTimeMillis()}.jpg")
            Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        } else {
            Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE)
        }
    }

    /**
     * Grants the receiving editor read and write access to the image's Uri, and a null image gives
     * an intent with no data.
     */
    fun createEditIntent(image: ImageEditorResult?): Intent =
        Intent(Intent.ACTION_EDIT)
            .setDataAndType(image?.uri, "image/*")
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)

    fun createImageFile(name: String): File {
        // mkdirs does nothing when the directory already exists.
        val directory = File(cacheDir, "images").apply { mkdirs() }
        return File(directory, name)
    }

    fun handleResult(result: ImageEditorResult) {
        val images = viewModel.imageList.value ?: arrayListOf()
        // With 3 images, a null position becomes 3 and appends, position 1 replaces index 1, and
        // position 7 is coerced to 3 and appends.
        val position = (viewModel.position.value ?: images.size).coerceIn(0, images.size)
        result.position = position
        if (position < images.size) images[position] = result else images.add(result)
        // Assigning the same list object still dispatches to observers, because setValue always
        // notifies them.
        viewModel.imageList.value = images
        viewModel.hasItems.value = true
        viewModel.selectImage(result)
        viewModel.editing.value = true
    }

    fun showDeleteOption() {
        binding.deleteButton.visibility = View.VISIBLE
        binding.toolbar.menu.findItem(R.id.delete_menu)?.isVisible = true
    }

    fun showEditor() {
        binding.cropImageView.visibility = View.VISIBLE
    }

    fun showImage(image: ImageEditorResult?) {
        val file = image?.file
        when {
            // A local file is shown in preference to the image's Uri, and an image with neither
            // clears the view.
            file != null -> binding.cropImageView.setImageUriAsync(Uri.fromFile(file))
            image?.uri != null -> binding.cropImageView.setImageUriAsync(image.uri)
            else -> binding.cropImageView.clearImage()
        }
    }

    fun updateUi() {
        val count = viewModel.imageList.value?.size ?: 0
        // Both buttons need at least one image, and a null list counts as zero.
        binding.doneButton.isEnabled = count > 0
        binding.buttonCrop.isEnabled = count > 0
    }

    private fun confirmDelete() {
        AlertDialog.Builder(this)
            .setTitle(R.string.delete_image_title)
            .setMessage(R.string.delete_image_text)
            .setNegativeButton(android.R.string.cancel, null)
            .setPositiveButton(android.R.string.ok, DeleteImageConfirmListener(this))
            .show()
    }

    private fun savedCameraPhoto(data: Intent?): Uri? {
        @Suppress("DEPRECATION")
        val bitmap = data?.extras?.get("data") as? Bitmap ?: return null
        // Compresses the bitmap as JPEG at quality 90, replacing whatever photoFile held, and the
        // stream is closed even if compression throws.
        FileOutputStream(photoFile).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        return Uri.fromFile(photoFile)
    }

    companion object {
        const val EXTRA_IMAGES = "images"
        const val EXTRA_MAX_COUNT = "maxCount"
        const val DEFAULT_MAX_COUNT = 10
    }
}
