/*
 * Navigation directions from the share screen to the document details screen. The action id is
 * fixed, and each read of arguments builds a fresh Bundle holding the single DocumentUI under the
 * key "file".
 */
package app.documents

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.branelor.juniata.R
import com.branelor.materials.documents.ui.models.DocumentUI
import java.io.Serializable

data class ActionDocumentsShareFragmentToDocumentDetailsFragment(
    val file: DocumentUI
) : NavDirections {
    override val actionId: Int = R.id.action_documentsShareFragment_to_documentDetailsFragment

    @Suppress("UNCHECKED_CAST")
    override val arguments: Bundle
        get() {
            val result = Bundle()
            // The branch depends only on the DocumentUI class. If that class implements neither
            // interface, the throw below is reached on every read of arguments, whatever the
            // value.
            if (Parcelable::class.java.isAssignableFrom(DocumentUI::class.java)) {
                result.putParcelable("file", this.file as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(DocumentUI::class.java)) {
                result.putSerializable("file", this.file as Serializable)
            } else {
                throw UnsupportedOperationException(DocumentUI::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }
}
