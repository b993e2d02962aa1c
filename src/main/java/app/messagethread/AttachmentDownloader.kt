package app.messagethread

import android.os.ParcelFileDescriptor
import com.branelor.attachments.provider.domain.Attachment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.FileOutputStream

/**
 * Downloads an attachment into a file the user picked (opened for writing).
 */
class AttachmentDownloader(private val client: OkHttpClient = OkHttpClient()) {

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    fun download(attachment: Attachment?, destination: ParcelFileDescriptor?, callback: DownloadCallback) {
        val url = attachment?.url
        if (url.isNullOrEmpty() || destination == null) {
            callback.onDownloadFinished(false)
            return
        }
        scope.launch {
            val success = runCatching {
                client.newCall(Request.Builder().url(url).build()).execute().use { response ->
                    val body = response.body
                    if (!response.isSuccessful || body == null) return@use false
                    FileOutputStream(destination.fileDescriptor).use { out -> body.byteStream().copyTo(out) }
                    true
                }
            }.getOrDefault(false)
            runCatching { destination.close() }
            withContext(Dispatchers.Main) { callback.onDownloadFinished(success) }
        }
    }
}
