/*
 * Reads the download dialog's arguments back out of a navigation Bundle: a required non-null file
 * and an optional share flag. fromBundle checks that "file" is present and that DocumentsFileUI is
 * Parcelable or Serializable, throwing if either check fails, and then casts the stored value.
 */
package app.documents

import android.os.Bundle
import android.os.Parcelable
import com.branelor.materials.documents.ui.models.DocumentsFileUI
import java.io.Serializable
import androidx.navigation.NavArgs

data class DownloadFileDialogArgs(
    val file: DocumentsFileUI,
    val shareFile: Boolean,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DownloadFileDialogArgs {
            // Set so the bundle can rebuild the file's class when it unparcels it.
            bundle.classLoader = DownloadFileDialogArgs::class.java.classLoader
            if (!bundle.containsKey("file")) {
                throw IllegalArgumentException("Required argument \"file\" is missing and does not have an android:defaultValue")
            } else {
                val isParcelable = Parcelable::class.java.isAssignableFrom(DocumentsFileUI::class.java)
                var isSerializable = false
                if (!isParcelable) {
                    if (Serializable::class.java.isAssignableFrom(DocumentsFileUI::class.java)) {
                        isSerializable = true
                    }
                    if (!isSerializable) {
                        throw UnsupportedOperationException(
                            DocumentsFileUI::class.java.name + " must implement Parcelable or Serializable or must be an Enum.",
                        )
                    }
                }
                // A plain bundle lookup, so the Parcelable or Serializable check above only
                // decides whether to throw.
                val file = bundle["file"]
                    ?: throw IllegalArgumentException("Argument \"file\" is marked as non-null but was passed a null value.")
                // A bundle without "share_file" gives shareFile false, while a missing or null
                // "file" has already thrown IllegalArgumentException.
                @Suppress("INACCESSIBLE_TYPE")
                return DownloadFileDialogArgs(
                    file as DocumentsFileUI,
                    if (bundle.containsKey("share_file")) bundle.getBoolean("share_file") else false,
                )
            }
        }
    }
}
