/*
 * Navigation action from the document preview screen to the share screen, carrying the chosen
 * document and an isRooms flag. The navigation component reads actionId and arguments, and
 * arguments builds a new Bundle on every read.
 */
package app.documents

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.branelor.juniata.R
import com.branelor.materials.documents.ui.models.DocumentUI
import com.branelor.materials.documents.ui.models.DocumentsFileUI
import java.io.Serializable

/**
 * The file parameter is a DocumentsFileUI but is kept as the wider DocumentUI, which is the type
 * the argument code checks.
 */
class ActionDocumentPreviewToDocumentsShare(
    file: DocumentsFileUI,
    val isRooms: Boolean
) : NavDirections {
    val file: DocumentUI = file

    override val actionId: Int = R.id.action_documentPreviewFragment_to_documentsShareFragment

    override val arguments: Bundle get() {
        val result = Bundle()
        // The check runs on the declared DocumentUI class, not on the runtime object, so every
        // instance takes the same branch. If the type implements neither interface, reading
        // arguments throws.
        if (Parcelable::class.java.isAssignableFrom(DocumentUI::class.java)) {
            result.putParcelable("file", this.file as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(DocumentUI::class.java)) {
            result.putSerializable("file", this.file as Serializable)
        } else {
            throw UnsupportedOperationException(
                (DocumentUI::class.java.getName()
                        + " must implement Parcelable or Serializable or must be an Enum.")
            )
        }
        result.putBoolean("isRooms", this.isRooms)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Classes must match exactly, so a subclass instance is never equal to this one.
        if (other == null || other::class != ActionDocumentPreviewToDocumentsShare::class) return false
        val that: ActionDocumentPreviewToDocumentsShare = other as ActionDocumentPreviewToDocumentsShare
        if (this.file != that.file) {
            return false
        }
        if (this.isRooms != that.isRooms) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // Combines both fields; for example, a file hash of 10 with isRooms true gives 10 * 31 + 1
        // = 311.
        return this.file.hashCode() * 31 + (if (this.isRooms) 1 else 0)
    }

    override fun toString(): String = buildString {
        append("ActionDocumentPreviewFragmentToDocumentsShareFragment")
        append("(")
        append("file=")
        append(this@ActionDocumentPreviewToDocumentsShare.file)
        append(",")
        append(" ")
        append("isRooms=")
        append(this@ActionDocumentPreviewToDocumentsShare.isRooms)
        append(")")
    }
}
