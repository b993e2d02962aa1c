package app.messagethread

import android.widget.Toast
import androidx.fragment.app.Fragment
import com.branelor.attachments.provider.domain.Attachment
import com.branelor.juniata.R

/**
 * Tells the user when no file was picked to save an attachment into.
 */
class DownloadPermissionHelper(private val fragment: Fragment) {
    fun handleResultFailure(attachment: Attachment?) {
        fragment.context?.let {
            Toast.makeText(it, it.getString(R.string.download_failed, attachment?.name ?: ""), Toast.LENGTH_SHORT).show()
        }
    }
}
