/*
 * Navigation directions from the documents screen to the share screen, carrying a document and the
 * isRooms flag. Each read of arguments builds a new bundle. The file goes in under "file" as
 * Parcelable if DocumentUI is one, else as Serializable; if it is neither, building the bundle
 * throws.
 */
package app.documents

import android.os.Bundle
import android.os.Parcelable
import com.branelor.juniata.R
import com.branelor.materials.documents.ui.models.DocumentUI
import java.io.Serializable
import androidx.navigation.NavDirections

data class DocumentsShareAction(val file: DocumentUI, val isRooms: Boolean) :
    NavDirections {
    override val actionId: Int = R.id.action_documentsFragment_to_documentsShareFragment

    override val arguments: Bundle
        get() {
            val result = Bundle()
            if (Parcelable::class.java.isAssignableFrom(DocumentUI::class.java)) {
                result.putParcelable("file", this.file as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(DocumentUI::class.java)) {
                result.putSerializable("file", this.file as Serializable)
            } else {
                throw UnsupportedOperationException(
                    DocumentUI::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            // Stored under "isRooms" after the file, so the bundle holds exactly these two keys.
            result.putBoolean("isRooms", this.isRooms)
            return result
        }

    override fun toString(): String =
        "ActionDocumentsFragmentToDocumentsShareFragment(file=$file, isRooms=$isRooms)"
}
