/*
 * Parcelable summary of a v2 form, written and read by hand in the order id, name, description.
 * readString's nullable result is mapped to an empty string to fit the non-null properties.
 */
package com.branelor.media.forms_v2.provider.domain.models

import android.os.Parcel
import android.os.Parcelable

/**
 * A form of the forms (v2) list, passed to its details screen.
 */
data class FormV2(
    val id: Long = 0L,
    val name: String = "",
    val description: String = ""
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(id)
        out.writeString(name)
        out.writeString(description)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FormV2> = object : Parcelable.Creator<FormV2> {
            override fun createFromParcel(parcel: Parcel) = FormV2(
                parcel.readLong(),
                parcel.readString().orEmpty(),
                parcel.readString().orEmpty()
            )

            override fun newArray(size: Int): Array<FormV2?> = arrayOfNulls(size)
        }
    }
}
