/*
 * An attachment record that can travel in Bundles and Intents as a Parcelable. writeToParcel and
 * CREATOR must read and write the fields in the same order. The type travels as its enum ordinal,
 * and the two booleans travel as 1 or 0.
 */
package com.branelor.attachments.provider.domain

import android.os.Parcel
import android.os.Parcelable

/** An attachment; its file is uploaded to presigned_url. */
data class Attachment(
    val id: String = "",
    val name: String = "",
    val url: String? = null,
    val mime_type: String = "",
    val presigned_url: String = "",
    val type: AttachmentType = AttachmentType.OTHER,
    val status: Int = 0,
    var showTime: Boolean = false,
    val disabled: Boolean = false
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(name)
        out.writeString(url)
        out.writeString(mime_type)
        out.writeString(presigned_url)
        // The ordinal ties the parcel to the enum's order: ordinal 2 reads back as IMAGE today, so
        // reordering AttachmentType would read back a different type.
        out.writeInt(type.ordinal)
        out.writeInt(status)
        out.writeInt(if (showTime) 1 else 0)
        out.writeInt(if (disabled) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Attachment> = object : Parcelable.Creator<Attachment> {
            // A null string read for a non-null field becomes the empty string; only url stays
            // nullable.
            override fun createFromParcel(parcel: Parcel) = Attachment(
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readString(),
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                AttachmentType.values()[parcel.readInt()],
                parcel.readInt(),
                parcel.readInt() == 1,
                parcel.readInt() == 1
            )

            override fun newArray(size: Int): Array<Attachment?> = arrayOfNulls(size)
        }
    }
}
