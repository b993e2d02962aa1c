/*
 * Keeps the state of an attachment dialog as LiveData: uploaded attachments, links, the current
 * selection, limit and completion flags, and one-shot message ids, each mutable field paired with
 * a read-only view. An upload takes two steps: createAttachment makes a server record, and
 * uploadFile sends a local file to that record's presigned_url. Photos are decoded and re-encoded
 * into the cache directory first, documents are copied unchanged, and videos only get the record.
 * Each step reports Success, Failure or some other state, which is treated as in progress and
 * posts uploading true. After each successful upload or removal, updateSelectionState recomputes
 * the flags from the list, and links are capped at 10 by updateLinkLimit.
 */
package app.attachments

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.webkit.MimeTypeMap
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.ui.NavigationViewModel
import app.util.ImageEditorResult
import com.branelor.attachments.provider.domain.Attachment
import com.branelor.juniata.R
import datasource.AttachmentsRepository
import extensions.isNotTracked
import extensions.isTracked
import filetype.FileType
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import mapping.AttachmentMapper
import model.AttachmentRequest
import model.AttachmentResponse
import common.ResultState
import common.ResultState.Failure
import common.ResultState.Success

class AttachmentsDialogViewModel(
    private val repository: AttachmentsRepository,
    private val mapper: AttachmentMapper
) : NavigationViewModel() {

    /**
     * Starts without a value, so until a list is assigned the ?.add calls in the upload paths add
     * nothing, though the selection still changes.
     */
    val attachments = MutableLiveData<ArrayList<Attachment>>()
    val selectedAttachment = MutableLiveData<Attachment>()
    val selectedAttachmentView: LiveData<Attachment> = selectedAttachment
    val limitReached = MutableLiveData(false)
    val limitReachedView: LiveData<Boolean> = limitReached
    /**
     * imageCount and documentCount are targets compared against the number of image and document
     * attachments in updateSelectionState; isTracked and isNotTracked decide whether each takes
     * part.
     */
    var imageCount = 0
    val imagesComplete = MutableLiveData(false)
    val imagesCompleteView: LiveData<Boolean> = imagesComplete
    var documentCount = 0
    val documentsComplete = MutableLiveData(false)
    val documentsCompleteView: LiveData<Boolean> = documentsComplete
    /**
     * Starts as an empty list so addLink can append right away; links are added in place.
     */
    val links = MutableLiveData<ArrayList<Link>>(ArrayList())
    val selectedLink = MutableLiveData<Link>()
    val selectedLinkView: LiveData<Link> = selectedLink
    val linkLimitReached = MutableLiveData(false)
    val linkLimitReachedView: LiveData<Boolean> = linkLimitReached
    val authToken = MutableLiveData<String>()
    /**
     * Holds string resource ids, not text, and is set through postValue, so any thread may write
     * it.
     */
    val errorMessage = MutableLiveData<Int>()
    val errorMessageView: LiveData<Int> = errorMessage
    val successMessage = MutableLiveData<Int>()
    val successMessageView: LiveData<Int> = successMessage
    /**
     * True while either step reports a state that is neither Success nor Failure; the success and
     * error helpers set it back to false.
     */
    val uploading = MutableLiveData<Boolean>()
    val uploadingView: LiveData<Boolean> = uploading
    val hasLinks = MutableLiveData(false)
    val hasLinksView: LiveData<Boolean> = hasLinks
    val canAddAttachments = MutableLiveData(true)
    val canAddAttachmentsView: LiveData<Boolean> = canAddAttachments
    val photosOnly = MutableLiveData(false)
    val photosOnlyView: LiveData<Boolean> = photosOnly
    val pendingEvent = MutableLiveData<Any>()
    val title = MutableLiveData<String>()

    fun onAction(link: Link) = addLink(link)

    /**
     * With 9 links the first check returns false, the link is added, and the second call sees 10
     * and turns linkLimitReached on. With 10 links the first check returns true and the link is
     * dropped.
     */
    fun addLink(link: Link) {
        if (!updateLinkLimit(links.value)) {
            links.value?.add(link)
            selectedLink.value = link
            hasLinks.value = true
        }
        updateLinkLimit(links.value)
    }

    fun uploadAttachment(
        inputStream: InputStream?,
        cacheDir: String?,
        attachmentData: Any,
        name: String
    ) {
        // The upload path is chosen by the runtime type of attachmentData; any other type does
        // nothing.
        if (attachmentData is ImageEditorResult) {
            val uri = attachmentData.uri
            val token = authToken.value ?: ""
            val attachmentRequest =
                repository.createAttachment(
                    token,
                    AttachmentRequest(
                        name,
                        getMimeType(name),
                        uri
                    )
                )
            // onEach only attaches the handler; nothing runs until launchIn starts collection in
            // viewModelScope, so the work is cancelled with the ViewModel.
            val request: Flow<ResultState<AttachmentResponse>> =
                attachmentRequest.onEach {
                    uploadPhoto(it, inputStream, name, cacheDir)
                }

            request.launchIn(viewModelScope)
        } else if (attachmentData is VideoAttachment) {
            // For a video only the server record is created; Success and Failure map straight to
            // the messages, and other states post nothing.
            viewModelScope.launch {
                val token = authToken.value ?: ""
                val mimeType = getMimeType(name)
                val request =
                    repository.createAttachment(
                        token,
                        AttachmentRequest(
                            name,
                            mimeType
                        )
                    )
                request.collect { data ->
                    if (data is Success)
                        showUploadSuccess(this@AttachmentsDialogViewModel)
                    if (data is Failure)
                        showUploadError(this@AttachmentsDialogViewModel)
                }
            }
        } else if (attachmentData is Document) {
            viewModelScope.launch {
                val token = authToken.value ?: ""
                val mimeType = getMimeType(name)
                val request =
                    repository.createAttachment(
                        token,
                        AttachmentRequest(name, mimeType)
                    )
                // Each emitted state goes to uploadDocument, which tells Success, Failure and
                // in-progress states apart.
                request.collect {
                    uploadDocument(it, inputStream, cacheDir, name)
                }
            }
        }
    }


    companion object {
        /**
         * Both helpers use postValue, so they work from a coroutine on any thread; observers get
         * the values later on the main thread.
         */
        private fun showUploadError(viewModel: AttachmentsDialogViewModel) {
            viewModel.uploading.postValue(false)
            viewModel.errorMessage.postValue(R.string.error_message)

        }

        private fun showUploadSuccess(viewModel: AttachmentsDialogViewModel) {
            viewModel.uploading.postValue(false)
            viewModel.successMessage.postValue(R.string.success_message)
        }


        /**
         * Canonical paths resolve ".." and links before the comparison. The separator appended to
         * the base keeps a sibling such as /data/cache2/x from matching /data/cache, and a name of
         * "../x" under /data/cache resolves to /data/x and fails.
         */
        private fun isInsideDirectory(directory: String, file: File): Boolean {
            val basePath = File(directory).canonicalPath
            val prefix =
                if (basePath.endsWith(File.separator)) basePath
                else basePath + File.separator
            return file.canonicalPath.startsWith(prefix)
        }

        private fun getMimeType(name: String): String {
            // For "scan.pdf" the extension is "pdf". A name with no dot passes the whole name as
            // the extension, and any lookup that yields null falls back to
            // application/octet-stream.
            val extension = name.substringAfterLast('.')
            val mimeType = MimeTypeMap.getSingleton()
                .getMimeTypeFromExtension(extension)
            return mimeType ?: "application/octet-stream"
        }
    }

    private suspend fun uploadDocument(
        it: ResultState<AttachmentResponse>,
        inputStream: InputStream?,
        cacheDir: String?,
        name: String
    ) {
        // Recorded before the branch so the tail can react to Failure and to in-progress states;
        // for Success neither tail branch fires.
        val failure = it is Failure
        if (it is Success) {

            // attachment created on the server
            val attachment = mapper.toAttachment(it.data)

            val file = File("$cacheDir/$name")
            // The name comes straight from the caller, so the cache file is written only when its
            // resolved path stays inside cacheDir. Otherwise the stream is closed and the error is
            // shown.
            if (!isInsideDirectory("$cacheDir/", file)) {
                inputStream?.close()
                showUploadError(this)
                return
            }

            // copy the picked document into the cache directory
            inputStream?.let { stream ->
                stream.use { input ->
                    val cacheFile =
                        FileOutputStream(file)
                    // The bytes are copied unchanged, and the use blocks close both streams even
                    // if copying throws.
                    cacheFile.use {
                        input.copyTo(cacheFile)
                    }
                }
            }

            // The second step sends the cached file to the presigned_url of the created record,
            // with the MIME type derived from the name again.
            val data = repository.uploadFile(
                file,
                attachment.presigned_url,
                getMimeType(name)
            )
            data.collect { uploadState ->
                if (uploadState is Success) {
                    // The list is changed in place, so this line alone does not notify attachments
                    // observers; selectedAttachment and the flags from updateSelectionState carry
                    // the change.
                    attachments.value?.add(attachment)
                    selectedAttachment.value = attachment
                    updateSelectionState(
                        attachments.value
                    )
                    showUploadSuccess(this@AttachmentsDialogViewModel)
                }
                if (uploadState is Failure)
                    showUploadError(this@AttachmentsDialogViewModel)
                if (uploadState !is Failure && uploadState !is Success)
                    uploading.postValue(true)
            }

        }
        if (failure)
            showUploadError(this)
        if (!failure && it !is Success)
            uploading.postValue(true)


    }

    /**
     * Follows the same two steps as uploadDocument, but the stream is decoded to a Bitmap and
     * re-encoded before upload, so only data that BitmapFactory can read gets uploaded.
     */
    private suspend fun uploadPhoto(
        it: ResultState<AttachmentResponse>,
        inputStream: InputStream?,
        name: String,
        cacheDir: String?
    ) {

        val failure = it is Failure
        if (it is Success) {
            val attachment = mapper.toAttachment(it.data)

            // create new file
            var targetFile: File? = null
            inputStream?.let { stream ->
                // A stream that holds no image ends the upload with the error.
                val decodedImage: Bitmap = stream.use { BitmapFactory.decodeStream(it) } ?: return showUploadError(this)
                // Any exception while building or resolving the path leaves targetFile null, which
                // leads to the error branch below.
                targetFile = try {
                    File((cacheDir ?: "") + File.separator + name).takeIf { file ->
                        isInsideDirectory((cacheDir ?: "") + File.separator, file)
                    }
                } catch (e: Exception) {
                    null
                }
                targetFile?.let { file ->
                    try {
                        file.createNewFile()
                        val bos = ByteArrayOutputStream()
                        // The image is always encoded as JPEG at quality 100, first into memory
                        // and then into the file in a single write.
                        decodedImage.compress(Bitmap.CompressFormat.JPEG, 100, bos)
                        val bitmapData = bos.toByteArray()
                        FileOutputStream(file).use { fos ->
                            fos.write(bitmapData)
                            fos.flush()
                        }
                    } catch (e: Exception) {
                        // A file that could not be written is not uploaded.
                        targetFile = null
                    }
                }
            }
            // Uploading happens only when a target file passed the directory check and was written;
            // otherwise the upload ends with the error.
            if (targetFile != null) {
                val data =
                    repository.uploadFile(
                        targetFile!!,
                        attachment.presigned_url,
                        getMimeType(name)
                    )
                data.collect { uploadState ->
                    if (uploadState is Success) {
                        attachments.value?.add(attachment)
                        selectedAttachment.value = attachment
                        updateSelectionState(
                            attachments.value
                        )
                        showUploadSuccess(this@AttachmentsDialogViewModel)
                    }
                    if (uploadState is Failure)
                        showUploadError(this@AttachmentsDialogViewModel)
                    if (uploadState !is Failure && uploadState !is Success)
                        uploading.postValue(true)
                }
            } else {
                showUploadError(this)
            }
        }
        if (failure)
            showUploadError(this)
        if (!failure && it !is Success)
            uploading.postValue(true)
    }

    /**
     * The list is changed in place, and assigning the same list back is what notifies attachments
     * observers; the flags are recomputed right after.
     */
    fun removeAttachment(attachment: Attachment) {
        attachments.value?.let { list ->
            list.remove(attachment)
            attachments.value = list
            updateSelectionState(list)
        }
    }

    /**
     * Works on the list passed in, not on the field. With imageCount 3, three attachments whose
     * MIME types map to IMAGE set imagesComplete true; a fourth image sets it false again, because
     * the test is equality.
     */
    fun updateSelectionState(attachments: ArrayList<Attachment>?) {
        // check if image picker is tracking selected images
        if (imageCount.isTracked()) {

            // check if total number of images is in limit
            imagesComplete.value =
                attachments?.filter {
                    val fileType = FileType.fromMIMEType(it.mime_type)
                    fileType == FileType.IMAGE
                }?.size == imageCount
        }

        // check if image picker is tracking selected documents
        if (documentCount.isTracked()) {
            // A null list gives a null filteredList, and null never equals documentCount, so
            // documentsComplete becomes false.
            val filteredList = attachments?.filter {
                val fileType = FileType.fromMIMEType(it.mime_type)
                // every file type except those at ordinals 5 and 7 counts as a document
                val attachmentType = when (fileType.ordinal) {
                    5 -> 3
                    7 -> 1
                    else -> 2
                }
                attachmentType == 2
            }
            // check if total number of selected documents is limit and update the state
            documentsComplete.value =
                filteredList?.size == documentCount
        }
        // The overall cap applies only when neither count is tracked: 10 or more attachments sets
        // limitReached, and a null list counts as 0.
        if (
            imageCount.isNotTracked() &&
            documentCount.isNotTracked()
        ) {
            limitReached.value =
                (attachments?.size ?: 0) >= 10
        }
    }

    /**
     * Returns the same value it stores in linkLimitReached, so callers can branch on it; a null
     * list counts as 0 links.
     */
    fun updateLinkLimit(links: ArrayList<Link>?): Boolean {
        val linkLimitReached: Boolean = (links?.size ?: 0) >= 10
        if (!linkLimitReached) {
            this.linkLimitReached.value = false
            return false
        }
        this.linkLimitReached.value = true
        return true
    }
}
