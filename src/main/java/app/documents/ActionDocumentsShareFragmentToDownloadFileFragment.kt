/*
 * Navigation directions from the share screen to the download screen. Each read of arguments
 * builds a Bundle with the file under "file" and the flag under "share_file", the keys the
 * destination is expected to read.
 */
package app.documents

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.branelor.juniata.R
import com.branelor.materials.documents.ui.models.DocumentsFileUI
import java.io.Serializable

data class ActionDocumentsShareFragmentToDownloadFileFragment(
    val file: DocumentsFileUI,
    val shareFile: Boolean
) : NavDirections {
    override val actionId: Int = R.id.action_documentsShareFragment_to_downloadFileFragment

    @Suppress("UNCHECKED_CAST")
    override val arguments: Bundle
        get() {
            val result = Bundle()
            // The file is written first. When the model class is neither Parcelable nor
            // Serializable, the exception is thrown before "share_file" is ever added.
            if (Parcelable::class.java.isAssignableFrom(DocumentsFileUI::class.java)) {
                result.putParcelable("file", this.file as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(DocumentsFileUI::class.java)) {
                result.putSerializable("file", this.file as Serializable)
            } else {
                throw UnsupportedOperationException(DocumentsFileUI::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            result.putBoolean("share_file", this.shareFile)
            return result
        }
}
