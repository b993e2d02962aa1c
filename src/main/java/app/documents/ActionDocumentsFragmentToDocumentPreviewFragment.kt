/*
 * Navigation directions that send one document file to the preview screen. The data class pairs a
 * fixed action id with an argument Bundle that is rebuilt on each read of arguments and holds the
 * file under the key "file".
 */
package app.documents

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.branelor.juniata.R
import com.branelor.materials.documents.ui.models.DocumentsFileUI
import java.io.Serializable

data class ActionDocumentsFragmentToDocumentPreviewFragment(
    val file: DocumentsFileUI
) : NavDirections {
    override val actionId: Int = R.id.action_documentsFragment_to_documentPreviewFragment

    @Suppress("UNCHECKED_CAST")
    override val arguments: Bundle
        get() {
            val result = Bundle()
            // The checks test the declared model class, not the instance, so every call takes the
            // same branch. Parcelable is tried first, so a class implementing both interfaces is
            // stored as a Parcelable.
            if (Parcelable::class.java.isAssignableFrom(DocumentsFileUI::class.java)) {
                result.putParcelable("file", this.file as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(DocumentsFileUI::class.java)) {
                result.putSerializable("file", this.file as Serializable)
            } else {
                throw UnsupportedOperationException(DocumentsFileUI::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }
}
