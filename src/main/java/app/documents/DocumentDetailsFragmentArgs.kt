/*
 * Holds the required document argument of the document details screen and rebuilds it from a
 * navigation Bundle through fromBundle. Equality, hashing and the string form depend only on the
 * file.
 */
package app.documents

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.branelor.materials.documents.ui.models.DocumentUI
import java.io.Serializable

class DocumentDetailsFragmentArgs(val file: DocumentUI) : NavArgs {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || other::class != DocumentDetailsFragmentArgs::class) return false
        val args: DocumentDetailsFragmentArgs = other as DocumentDetailsFragmentArgs
        if (this.file != args.file) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        return this.file.hashCode()
    }

    override fun toString(): String = buildString {
        append("DocumentDetailsFragmentArgs")
        append("(")
        append("file=")
        append(this@DocumentDetailsFragmentArgs.file)
        append(")")
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DocumentDetailsFragmentArgs {
            // Setting the class loader first lets the Bundle unmarshal the app's own document
            // classes when the value is read.
            bundle.classLoader = DocumentDetailsFragmentArgs::class.java.classLoader
            var _arg: DocumentUI?
            if (!bundle.containsKey("file")) {
                throw IllegalArgumentException("Required argument \"file\" is missing and does not have an android:defaultValue")
            } else {
                // The Parcelable or Serializable check runs on the declared DocumentUI class
                // before any value is read.
                if (!Parcelable::class.java.isAssignableFrom(DocumentUI::class.java) &&
                    !Serializable::class.java.isAssignableFrom(DocumentUI::class.java)
                ) {
                    throw UnsupportedOperationException(
                        (DocumentUI::class.java.getName()
                                + " must implement Parcelable or Serializable or must be an Enum.")
                    )
                }
                // The value is cast to the nullable type and a stored null is then rejected, so a
                // returned instance always holds a non-null file.
                _arg = bundle.get("file") as DocumentUI?
                if (_arg == null) {
                    throw IllegalArgumentException("Argument \"file\" is marked as non-null but was passed a null value.")
                }
            }
            return DocumentDetailsFragmentArgs(_arg)
        }
    }
}
