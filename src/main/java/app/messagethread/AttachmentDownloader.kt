package app.messagethread

import android.content.Intent
import android.os.ParcelFileDescriptor
import app.messages.attachments.MediaDownloader
import com.branelor.attachments.provider.domain.Attachment

/**
 * Downloads an attachment into a file the user picked (opened for writing), through MediaDownloader.
 */
class AttachmentDownloader(private val downloader: MediaDownloader = MediaDownloader()) {

    fun download(attachment: Attachment?, destination: ParcelFileDescriptor?, callback: DownloadCallback) {
        val url = attachment?.url
        if (url.isNullOrEmpty() || destination == null) {
            callback.onDownloadFinished(false)
            return
        }
        downloader.download(url, destination, object : MediaDownloader.DownloadListener {
            @Volatile
            private var failed = false

            override fun onProgress() {}

            override fun onError(message: String) {
                failed = true
            }

            // Told on the main thread, after any error.
            override fun onComplete(url: String) = callback.onDownloadFinished(!failed)
        })
    }

    companion object {
        /** Asks the user for the file to save [attachment] into. */
        fun saveAsIntent(attachment: Attachment): Intent =
            Intent(Intent.ACTION_CREATE_DOCUMENT).addCategory(Intent.CATEGORY_OPENABLE)
                .setType(attachment.mime_type.ifEmpty { "*/*" }).putExtra(Intent.EXTRA_TITLE, attachment.name)
    }
}
