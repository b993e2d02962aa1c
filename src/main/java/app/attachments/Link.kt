/*
 * Carries one URL as a Parcelable value, equal and hashed by that URL alone; it parcels as a
 * single string that CREATOR reads back.
 */
package app.attachments

import android.os.Parcel
import android.os.Parcelable

class Link(val url: String = "") : Parcelable {

    override fun toString(): String {
        return "Link(url=$url)"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Link) return false

        if (url != other.url) return false

        return true
    }

    override fun hashCode(): Int {
        return url.hashCode()
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(url)
    }

    class LinkCreator : Parcelable.Creator<Link> {
        override fun createFromParcel(parcel: Parcel): Link {
            // The !! throws if the parcel held a null string.
            return Link(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<Link?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Link> = LinkCreator()
    }
}
