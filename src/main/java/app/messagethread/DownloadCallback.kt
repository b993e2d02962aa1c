package app.messagethread

/**
 * Told when a download into a user-picked file ends.
 */
interface DownloadCallback {
    fun onDownloadFinished(success: Boolean)
}
