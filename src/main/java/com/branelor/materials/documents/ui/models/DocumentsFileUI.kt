/*
 * Parcelable form of a documents file for the UI, written and read by hand. writeToParcel and
 * createFromParcel must keep the same field order, with id first and folderId last, or every later
 * field is read into the wrong property.
 */
package com.branelor.materials.documents.ui.models

import android.os.Parcel
import android.os.Parcelable

data class DocumentsFileUI(
    override var id: Long = 0L,
    val name: String = "",
    val url: String = "",
    val path: String = "",
    val size: String = "",
    val modified: String = "",
    val mimeGroup: String? = null,
    val fileExtension: String = "",
    val folderName: String = "",
    val folderId: Long = 0L
) : DocumentUI() {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(id)
        out.writeString(name)
        out.writeString(url)
        out.writeString(path)
        out.writeString(size)
        out.writeString(modified)
        out.writeString(mimeGroup)
        out.writeString(fileExtension)
        out.writeString(folderName)
        out.writeLong(folderId)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DocumentsFileUI> = object : Parcelable.Creator<DocumentsFileUI> {
            // readString returns a nullable value, so orEmpty fits it to the non-null properties.
            // mimeGroup alone keeps a null, matching how it was written.
            override fun createFromParcel(parcel: Parcel) = DocumentsFileUI(
                parcel.readLong(),
                parcel.readString().orEmpty(),
                parcel.readString().orEmpty(),
                parcel.readString().orEmpty(),
                parcel.readString().orEmpty(),
                parcel.readString().orEmpty(),
                parcel.readString(),
                parcel.readString().orEmpty(),
                parcel.readString().orEmpty(),
                parcel.readLong()
            )

            // Gives the Parcelable machinery a typed array of nulls to fill.
            override fun newArray(size: Int): Array<DocumentsFileUI?> = arrayOfNulls(size)
        }
    }
}
