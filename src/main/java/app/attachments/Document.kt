/*
 * Pairs an optional URI with a file name and compares them by value, so equal documents also share
 * a hash code.
 */
package app.attachments

import android.net.Uri

class Document(val uri: Uri?, val fileName: String) {
    constructor() : this(null, "")

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Document) return false

        if (fileName != other.fileName) return false
        if (uri != other.uri) return false

        return true
    }

    override fun hashCode(): Int {
        var result = fileName.hashCode()
        // A null URI adds 0, so a document without one hashes by its name alone.
        result = 31 * result + (uri?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Document(fileName=$fileName, uri=$uri)"
    }
}
