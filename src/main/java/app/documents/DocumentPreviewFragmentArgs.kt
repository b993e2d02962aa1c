/*
 * Holds the required DocumentsFileUI argument of the document preview screen and recreates it from
 * a navigation Bundle through fromBundle. Equality, hashing and the string form depend only on
 * that file.
 */
package app.documents

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.branelor.materials.documents.ui.models.DocumentsFileUI
import java.io.Serializable

class DocumentPreviewFragmentArgs(val file: DocumentsFileUI) : NavArgs {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || other::class != DocumentPreviewFragmentArgs::class) return false
        val args: DocumentPreviewFragmentArgs = other as DocumentPreviewFragmentArgs
        if (this.file != args.file) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        return this.file.hashCode()
    }

    override fun toString(): String = buildString {
        append("DocumentPreviewFragmentArgs")
        append("(")
        append("file=")
        append(this@DocumentPreviewFragmentArgs.file)
        append(")")
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DocumentPreviewFragmentArgs {
            // The Bundle needs the app's class loader before it can unmarshal the stored file
            // object.
            bundle.classLoader = DocumentPreviewFragmentArgs::class.java.classLoader
            var _arg: DocumentsFileUI?
            if (!bundle.containsKey("file")) {
                // No default exists, so a missing "file" key throws instead of building args.
                throw IllegalArgumentException("Required argument \"file\" is missing and does not have an android:defaultValue")
            } else {
                // Only the declared DocumentsFileUI class is checked here, so this throws on every
                // call or on none.
                if (!Parcelable::class.java.isAssignableFrom(DocumentsFileUI::class.java) &&
                    !Serializable::class.java.isAssignableFrom(DocumentsFileUI::class.java)
                ) {
                    throw UnsupportedOperationException(
                        (DocumentsFileUI::class.java.getName()
                                + " must implement Parcelable or Serializable or must be an Enum.")
                    )
                }
                // A present key holding null is rejected too, so the constructor always receives a
                // non-null file.
                _arg = bundle.get("file") as DocumentsFileUI?
                if (_arg == null) {
                    throw IllegalArgumentException("Argument \"file\" is marked as non-null but was passed a null value.")
                }
            }
            return DocumentPreviewFragmentArgs(_arg)
        }
    }
}
