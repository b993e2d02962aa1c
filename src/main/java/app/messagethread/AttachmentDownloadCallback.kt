/*
 * Reports how an attachment download ended from the attachments fragment. Success shows a short
 * download-finished toast, while failure goes to the fragment's permission helper together with
 * the fragment's current attachment.
 */
package app.messagethread

import android.widget.Toast
import com.branelor.juniata.R
import com.branelor.rooms.message_thread.ui.MessagesThreadAttachmentsFragment

/**
 * Tells the attachments screen's user how the download of an attachment ended.
 */
class AttachmentDownloadCallback(private val fragment: MessagesThreadAttachmentsFragment) : DownloadCallback {
    override fun onDownloadFinished(success: Boolean) {
        // A detached fragment has no context, so nothing is shown on that path and the failure
        // path is skipped as well.
        val context = fragment.context ?: return
        if (success) {
            Toast.makeText(context, R.string.download_finished, Toast.LENGTH_SHORT).show()
        } else {
            fragment.permissionHelper.handleResultFailure(fragment.attachment)
        }
    }
}
