/*
 * Reacts to a download-complete broadcast for the dialog's pending download. It looks the id up in
 * DownloadManager and shows a success toast only when the status is successful. Then it dismisses
 * the dialog.
 */
package app.documents

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.widget.Toast
import com.branelor.juniata.R
import com.branelor.materials.documents.ui.DownloadFileDialog

class DownloadCompleteReceiver(val downloadDialog: DownloadFileDialog) : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        // A missing intent or extra yields -1, which matches the dialog only if its downloadId is
        // also -1.
        val downloadId = intent?.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1)
            ?: -1
        if (downloadDialog.downloadId == downloadId) {
            run {
                val query = DownloadManager.Query().apply {
                    setFilterById(downloadId)
                }
                val cursor = downloadDialog.downloadManager.query(query)
                if (cursor.moveToFirst()) {
                    val downloadStatus = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS))
                    if (downloadStatus == DownloadManager.STATUS_SUCCESSFUL) {
                        Toast.makeText(
                            downloadDialog.requireContext(),
                            R.string.success_file_download,
                            Toast.LENGTH_SHORT,
                        ).show()
                    }
                }
                cursor.close()
            }
        }
        // Runs for every broadcast received, whether or not the id matched.
        downloadDialog.dialog?.dismiss()
    }
}
