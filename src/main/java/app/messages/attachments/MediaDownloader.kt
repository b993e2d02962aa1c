/*
 * Streams a URL's response body into an already-open file descriptor on a background coroutine and
 * reports to a DownloadListener. download starts the transfer and returns at once. Each chunk
 * triggers onProgress, and failures go to onError. onComplete is then posted to the main thread,
 * so the listener must handle callbacks from both the IO and the main thread.
 */
package app.messages.attachments

import android.os.ParcelFileDescriptor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL

class MediaDownloader {

    interface DownloadListener {
        fun onProgress()
        fun onComplete(url: String)
        fun onError(message: String)
    }

    /**
     * With SupervisorJob, one failed download does not cancel the scope or other running
     * downloads. The scope has no dispatcher, so each launch names its own.
     */
    private val scope = CoroutineScope(SupervisorJob())

    fun download(url: String, descriptor: ParcelFileDescriptor?, listener: DownloadListener) {
        scope.launch(Dispatchers.IO) {
            var httpUrl: HttpURLConnection? = null
            var inputStream: InputStream? = null
            var out: FileOutputStream? = null
            try {
                // A null descriptor sends onError, yet the finally block still posts onComplete
                // afterwards.
                if (descriptor != null) {
                    val fileDescriptor = descriptor.fileDescriptor
                    val bitmapUrl = URL(url)
                    val connection = bitmapUrl.openConnection()
                    httpUrl = connection as HttpURLConnection
                    httpUrl.connect()
                    inputStream = httpUrl.inputStream
                    out = FileOutputStream(fileDescriptor)
                    // Each read returns at most 4096 bytes. A 10,000-byte body therefore needs at
                    // least three reads (4096, 4096, 1808) and gives at least three onProgress
                    // calls.
                    val bytes = ByteArray(4096)
                    while (true) {
                        val bytesRead = inputStream.read(bytes)
                        when (bytesRead != -1) {
                            true -> {
                                // onProgress carries no byte count. It runs on the IO thread,
                                // before the chunk is written.
                                listener.onProgress()
                                out.write(bytes, 0, bytesRead)
                            }
                            else -> {
                                break
                            }
                        }
                    }
                } else {
                    listener.onError("FileDescriptor is null")
                }
            } catch (c: Exception) {
                listener.onError(c.message ?: "")
                c.printStackTrace()
            } finally {
                // Errors while closing are reported through onError. disconnect sits outside this
                // inner try, so it still runs after them.
                try {
                    out?.close()
                    inputStream?.close()
                } catch (e: IOException) {
                    listener.onError(e.message ?: "")
                }
                httpUrl?.disconnect()
                // Completion is always reported on the main thread
                scope.launch(Dispatchers.Main) {
                    listener.onComplete(url)
                }
            }
        }
    }
}
