/*
 * A staff directory entry that can travel in a Parcel. writeToParcel writes the seven fields in
 * declaration order and CREATOR reads them back in that same order, so the two must change
 * together.
 */
package com.branelor.media.staff.ui.model

import android.os.Parcel
import android.os.Parcelable

/**
 * A member of the staff directory with the contacts its detail sheet offers.
 */
data class StaffMemberUI(
    val id: Long = 0L,
    val name: String = "",
    val title: String = "",
    val imageUrl: String = "",
    val link: String = "",
    val phoneNumber: String = "",
    val email: String? = null
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * The email is written even when it is null, and writeString records that null so the reader
     * gets it back.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(id)
        out.writeString(name)
        out.writeString(title)
        out.writeString(imageUrl)
        out.writeString(link)
        out.writeString(phoneNumber)
        out.writeString(email)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StaffMemberUI> = object : Parcelable.Creator<StaffMemberUI> {
            // readString can give null. Every field except email is non-null, so a null there
            // becomes an empty string, while email keeps its null.
            override fun createFromParcel(parcel: Parcel) = StaffMemberUI(
                parcel.readLong(),
                parcel.readString().orEmpty(),
                parcel.readString().orEmpty(),
                parcel.readString().orEmpty(),
                parcel.readString().orEmpty(),
                parcel.readString().orEmpty(),
                parcel.readString()
            )

            override fun newArray(size: Int): Array<StaffMemberUI?> = arrayOfNulls(size)
        }
    }
}
