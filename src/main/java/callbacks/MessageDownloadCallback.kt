package callbacks

import app.messagethread.DownloadCallback
import com.branelor.juniata.R
import com.branelor.rooms.message_thread.ui.MessagesThreadFragment
import ui.showSnackbarRes

/**
 * Tells the thread screen's user how the download of a message attachment ended.
 */
class MessageDownloadCallback(private val fragment: MessagesThreadFragment) : DownloadCallback {
    override fun onDownloadFinished(success: Boolean) {
        if (!fragment.isAdded) return
        fragment.binding.root.showSnackbarRes(
            if (success) R.string.download_finished else R.string.download_failed_short,
            isError = !success
        )
    }
}
