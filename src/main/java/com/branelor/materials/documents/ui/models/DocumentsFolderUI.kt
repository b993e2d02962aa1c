/*
 * Parcelable folder that holds its child entries and an optional parent id. It is written and read
 * by hand in one fixed order: id, name, entries, parent id.
 */
package com.branelor.materials.documents.ui.models

import android.os.Parcel
import android.os.Parcelable

data class DocumentsFolderUI(
    override var id: Long = 0L,
    val folderName: String = "",
    val documents: List<DocumentUI> = emptyList(),
    val parentId: Int? = null
) : DocumentUI() {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(id)
        out.writeString(folderName)
        // writeList writes each child through writeValue, so files and folders both go out as
        // Parcelables. They come back through their own CREATOR, using the class loader given to
        // readList.
        out.writeList(documents)
        // writeValue records a null as well as a number, so a missing parentId reads back as null
        // rather than 0.
        out.writeValue(parentId)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DocumentsFolderUI> = object : Parcelable.Creator<DocumentsFolderUI> {
            override fun createFromParcel(parcel: Parcel): DocumentsFolderUI {
                val id = parcel.readLong()
                val folderName = parcel.readString().orEmpty()
                val documents = ArrayList<DocumentUI>()
                @Suppress("DEPRECATION")
                parcel.readList(documents, DocumentUI::class.java.classLoader)
                val parentId = parcel.readValue(Int::class.java.classLoader) as Int?
                return DocumentsFolderUI(id, folderName, documents, parentId)
            }

            override fun newArray(size: Int): Array<DocumentsFolderUI?> = arrayOfNulls(size)
        }
    }
}
