/*
 * Typed navigation arguments for the documents bottom sheet. fromBundle rebuilds them from the
 * Bundle the navigation component delivers. It requires a non-null "file" entry, and it reads
 * "isRooms" with a false fallback.
 */
package app.documents

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.branelor.materials.documents.ui.models.DocumentUI
import java.io.Serializable

data class DocumentsBottomSheetDialogArgs(
    val file: DocumentUI,
    val isRooms: Boolean,
    val showFavorite: Boolean = false
) : NavArgs {
    /** The file or folder the sheet acts on. */
    val selectedFile: DocumentUI get() = file

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DocumentsBottomSheetDialogArgs {
            // The Bundle needs the app's class loader before a custom Parcelable or Serializable
            // can be read back out of it.
            bundle.classLoader = DocumentsBottomSheetDialogArgs::class.java.classLoader
            return if (bundle.containsKey("file")) {
                if (Parcelable::class.java.isAssignableFrom(DocumentUI::class.java) || Serializable::class.java.isAssignableFrom(DocumentUI::class.java)) {
                    val file = bundle.get("file") as DocumentUI?
                    if (file == null) {
                        throw IllegalArgumentException("Argument \"file\" is marked as non-null but was passed a null value.")
                    } else {
                        // A missing "isRooms" key means false rather than an error.
                        val isRooms = if (bundle.containsKey("isRooms")) {
                            bundle.getBoolean("isRooms")
                        } else false
                        // showFavorite is never read from the bundle, so instances built here
                        // always carry its default of false.
                        DocumentsBottomSheetDialogArgs(file, isRooms)
                    }
                } else {
                    throw UnsupportedOperationException(DocumentUI::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                // Reached when the "file" key is absent. A key present with a null value fails
                // earlier, with a different message.
                throw IllegalArgumentException("Required argument \"file\" is missing and does not have an android:defaultValue")
            }
        }

    }
}
