/*
 * A bottom sheet that collects attachments. Images come back from ImageEditorActivity; documents
 * and videos come back as results with their request codes, handled in onActivityResult. Links
 * arrive through the link sheets. Each file goes to AttachmentsDialogViewModel.uploadAttachment.
 * The view model's LiveData drive the title, the progress bar, the messages and the list, which
 * added() rebuilds from the uploaded attachments followed by the links turned into LINK
 * attachments. On dismissal the sheet posts that same list as a fragment result under RESULT_KEY,
 * and listen lets the opening fragment receive it as a List<Attachment>.
 */
package com.branelor.attachments

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.OpenableColumns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.attachments.AttachmentSection
import app.attachments.AttachmentUrlHandler
import app.attachments.AttachmentsDialogViewModel
import app.attachments.BottomSheetClickListener
import app.attachments.DialogClickListener
import app.attachments.Document
import app.attachments.MenuClickListener
import app.attachments.ObserverDispatcher
import app.attachments.VideoAttachment
import app.feed.ui.FeedObserver
import app.ui.listeners.ObserverHandler
import app.ui.observers.LiveDataObserver
import app.util.ImageEditorResult
import com.branelor.attachments.provider.domain.Attachment
import com.branelor.attachments.provider.domain.AttachmentType
import com.branelor.core_ui.BaseBottomSheetDialogVM
import com.branelor.image_editor.ImageEditorActivity
import com.branelor.juniata.databinding.AttachmentsBottomSheetBinding
import preferences.SharedPreferencesManager

/** Adds images (through the image editor), documents, videos and links, and lists the added ones. */
class AttachmentsBottomSheetDialog : BaseBottomSheetDialogVM<AttachmentsBottomSheetBinding>() {

    /**
     * Set in onCreateView; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var binding: AttachmentsBottomSheetBinding

    /**
     * The view model is created on first access and scoped to this sheet, so it lives as long as
     * the dialog fragment, not as long as the host.
     */
    val viewModel: AttachmentsDialogViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[AttachmentsDialogViewModel::class.java]
    }

    private val attachmentSection by lazy { AttachmentSection(viewModel) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = AttachmentsBottomSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View) {
        // Starts with an empty list so added() and the adapter have a value to work with; a list
        // already held is left as it is.
        if (viewModel.attachments.value == null) viewModel.attachments.value = arrayListOf()
        binding.attachmentsList.adapter = attachmentSection

        // Camera and gallery start the same activity with the same request code, so both results
        // are handled alike under REQUEST_IMAGES.
        val pickImages = View.OnClickListener {
            startActivityForResult(Intent(requireContext(), ImageEditorActivity::class.java), REQUEST_IMAGES)
        }
        binding.cameraOption.setOnClickListener(pickImages)
        binding.galleryOption.setOnClickListener(pickImages)
        binding.fileOption.setOnClickListener(BottomSheetClickListener(BottomSheetClickListener.ATTACHMENTS_SHEET_PICK_FILE, this))
        binding.fileButton.setOnClickListener(BottomSheetClickListener(BottomSheetClickListener.ATTACHMENTS_SHEET_PICK_FILE, this))
        binding.linkOption.setOnClickListener(DialogClickListener(DialogClickListener.ATTACHMENTS_SHEET_OPEN_LINK, this))
        binding.actionButton.setOnClickListener(DialogClickListener(DialogClickListener.ATTACHMENTS_SHEET_OPEN_LINK, this))
        binding.driveOption.setOnClickListener {
            // The drive link sheet reports inserted links to an AttachmentUrlHandler bound to this
            // sheet. It is shown on parentFragmentManager, beside this sheet rather than inside
            // it.
            GoogleDriveLinkBottomSheetDialog().apply { onLinkInserted = AttachmentUrlHandler(this@AttachmentsBottomSheetDialog) }
                .show(parentFragmentManager, "javaClass")
        }
        binding.videoOption.setOnClickListener(MenuClickListener(0, this))
        binding.addButton.setOnClickListener(MenuClickListener(0, this))

        // The create requests carry the session token of the signed-in user.
        viewModel.authToken.value = SharedPreferencesManager(requireContext()).authorization
        // Every observer below uses the view lifecycle, so all of them stop when the sheet's view
        // is destroyed.
        val owner = viewLifecycleOwner
        viewModel.title.observe(owner) { binding.title.text = it }
        viewModel.limitReachedView.observe(owner, ObserverDispatcher(0, this))
        viewModel.uploadingView.observe(owner, LiveDataObserver(this, 4))
        viewModel.errorMessageView.observe(owner, ObserverHandler(ObserverHandler.ATTACHMENTS_BOTTOM_SHEET_DIALOG_ID, this))
        viewModel.successMessageView.observe(owner, ObserverHandler(ObserverHandler.ATTACHMENTS_BOTTOM_SHEET_DIALOG_ID, this))
        viewModel.imagesCompleteView.observe(owner, FeedObserver(7, this))
        viewModel.documentsCompleteView.observe(owner, FeedObserver(7, this))
        // The list shows the uploaded attachments, then the added links.
        val showAdded = Observer<Any?> { attachmentSection.submitList(added()) }
        // A change in any of these three sources rebuilds the whole list from current values,
        // which is why the observed value itself is ignored.
        viewModel.selectedAttachmentView.observe(owner, showAdded)
        viewModel.attachments.observe(owner, showAdded)
        viewModel.selectedLinkView.observe(owner, showAdded)
        // uploadingView has two observers; this one toggles the progress bar and whether the sheet
        // can be cancelled. A null value counts as not loading.
        viewModel.uploadingView.observe(owner) { setLoading(it == true) }
        // Reaching the link limit disables both ways of adding a link.
        viewModel.linkLimitReachedView.observe(owner) { full ->
            binding.linkOption.isEnabled = !full
            binding.driveOption.isEnabled = !full
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled picks, and results that come back without data, are ignored.
        if (resultCode != Activity.RESULT_OK || data == null) return
        val resolver = requireContext().contentResolver
        val cacheDir = requireContext().cacheDir.path
        when (requestCode) {
            // A result that carries no URI adds nothing.
            REQUEST_DOCUMENT -> data.data?.let { uri ->
                val name = displayName(uri)
                viewModel.uploading.value = true
                viewModel.uploadAttachment(resolver.openInputStream(uri), cacheDir, Document(uri, name), name)
            }
            REQUEST_VIDEO -> data.data?.let { uri ->
                val name = displayName(uri)
                viewModel.uploading.value = true
                viewModel.uploadAttachment(resolver.openInputStream(uri), cacheDir, VideoAttachment(uri, name), name)
            }
            REQUEST_IMAGES -> {
                @Suppress("UNCHECKED_CAST", "DEPRECATION")
                val images = data.getSerializableExtra(ImageEditorActivity.EXTRA_IMAGES) as ArrayList<ImageEditorResult>?
                images?.forEachIndexed { index, image ->
                    val name = "image_${System.currentTimeMillis()}_$index.jpg"
                    // An edited image is read from its file when it has one, and otherwise from
                    // its URI; with neither, a null stream is passed on.
                    val stream = image.file?.inputStream() ?: image.uri?.let { resolver.openInputStream(it) }
                    viewModel.uploading.value = true
                    // Each name is built from the current time and the image's index, e.g.
                    // "image_5000_2.jpg" for the third image at time 5000. The index keeps names
                    // apart when several images are handled within the same millisecond.
                    viewModel.uploadAttachment(stream, cacheDir, image, name)
                }
            }
        }
    }

    /** The uploaded attachments, then the added links (as attachments of type LINK). */
    private fun added() = viewModel.attachments.value.orEmpty() +
        viewModel.links.value.orEmpty().map { Attachment(it.url, it.url, it.url, type = AttachmentType.LINK) }

    /** Hands the added attachments and links to the screen that opened the sheet (fragment result [RESULT_KEY]). */
    override fun onDismiss(dialog: DialogInterface) {
        // This runs on every dismissal. When nothing was added it posts an empty array, and the
        // listener receives an empty list. The array holds Parcelable Attachments, so listen can
        // read it back with getParcelableArray.
        setFragmentResult(RESULT_KEY, bundleOf(RESULT_KEY to added().toTypedArray()))
        super.onDismiss(dialog)
    }

    fun setLoading(loading: Boolean) {
        binding.progressBar.visibility = if (loading) View.VISIBLE else View.GONE
        // While an upload runs, Back or an outside tap cannot close the sheet, so it cannot post
        // its result before the upload finishes.
        isCancelable = !loading
    }

    fun dismissKeyboard() {
        // Does nothing when the dialog or its window is not there.
        val view = dialog?.window?.decorView ?: return
        val manager = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        manager.hideSoftInputFromWindow(view.windowToken, 0)
    }

    private fun displayName(uri: Uri): String {
        // The cursor is closed by use, even on the early return.
        requireContext().contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use { cursor ->
            if (cursor.moveToFirst()) {
                val name = cursor.getString(0)
                if (!name.isNullOrEmpty()) return name
            }
        }
        // When the provider gives no name, the last path segment is used. For example,
        // "primary:Download/report.pdf" becomes "report.pdf". With no segment at all, the name is
        // "file".
        return uri.lastPathSegment?.substringAfterLast('/') ?: "file"
    }

    /**
     * listen registers on the host's childFragmentManager with the host's view lifecycle. It must
     * therefore be called while the host has a view, because viewLifecycleOwner throws otherwise,
     * and the sheet must be shown on that same manager. A later call replaces an earlier listener
     * for RESULT_KEY.
     */
    companion object {
        /**
         * These request codes tell onActivityResult which pick a result answers, so they must stay
         * distinct.
         */
        const val REQUEST_DOCUMENT = 3344
        const val REQUEST_VIDEO = 4321
        const val REQUEST_IMAGES = 1212
        /**
         * The same key names both the fragment result and the bundle entry that holds the array.
         */
        const val RESULT_KEY = "attachments"

        /** Hands [onAdded] the attachments that a sheet shown by [host] hands back when it closes. */
        fun listen(host: Fragment, onAdded: (List<Attachment>) -> Unit) =
            host.childFragmentManager.setFragmentResultListener(RESULT_KEY, host.viewLifecycleOwner) { key, result ->
                @Suppress("DEPRECATION")
                onAdded(result.getParcelableArray(key).orEmpty().map { it as Attachment })
            }
    }
}
