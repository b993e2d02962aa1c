/*
 * Holds the one required navigation argument, a FormV2, and rebuilds it from a Bundle, where it is
 * stored under the key "form".
 */
package app.forms2

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.branelor.media.forms_v2.provider.domain.models.FormV2
import java.io.Serializable

data class FormV2DetailsFragmentArgs(
    val form: FormV2
) : NavArgs {

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): FormV2DetailsFragmentArgs {
            // The class loader is set before reading, so a parcelled value can be rebuilt with
            // this app's classes.
            bundle.classLoader = FormV2DetailsFragmentArgs::class.java.classLoader
            val __form : FormV2?
            if (!bundle.containsKey("form")) {
                throw IllegalArgumentException("Required argument \"form\" is missing and does not have an android:defaultValue")
            } else {
                // The check runs at run time: FormV2 must be Parcelable or Serializable, otherwise
                // UnsupportedOperationException is thrown.
                if (!Parcelable::class.java.isAssignableFrom(FormV2::class.java) && !Serializable::class.java.isAssignableFrom(FormV2::class.java)) {
                    throw UnsupportedOperationException(FormV2::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A value of another type fails this cast with ClassCastException, while a stored
                // null gets through and is rejected just below.
                __form = bundle.get("form") as FormV2?
                if (__form == null) {
                    throw IllegalArgumentException("Argument \"form\" is marked as non-null but was passed a null value.")
                }
            }
            return FormV2DetailsFragmentArgs(__form)
        }
    }
}
