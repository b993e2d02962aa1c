/*
 * Carries a form's five string fields as a Parcelable so it can travel through an Android Parcel.
 * writeToParcel writes id, uniqueId, title, status and closeDate in that order, and FormUiCreator
 * reads them back in the same order. A change to either side has to be matched in the other.
 */
package app.forms

import android.os.Parcel
import android.os.Parcelable

data class FormUi(val id: String, val uniqueId: String, val title: String,
                  val status: String, val closeDate: String): Parcelable {

    override fun toString(): String {
        return "FormUI(id=$id, uniqueId=$uniqueId, title=$title, status=$status, closeDate=$closeDate)"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(uniqueId)
        out.writeString(title)
        out.writeString(status)
        out.writeString(closeDate)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FormUi> = FormUiCreator()
    }

    class FormUiCreator : Parcelable.Creator<FormUi> {
        override fun createFromParcel(parcel: Parcel): FormUi {
            // The arguments are read in write order; the non-null assertion throws if any of the
            // strings comes back null.
            return FormUi(parcel.readString()!!, parcel.readString()!!,
                    parcel.readString()!!, parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<FormUi?> {
            return arrayOfNulls(size)
        }
    }
}
