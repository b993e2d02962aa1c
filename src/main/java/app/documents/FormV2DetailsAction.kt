/*
 * Navigation directions from the forms list to a form's details screen. Each read of arguments
 * builds a new bundle with the form under "form", as Parcelable if FormV2 is one, else as
 * Serializable; otherwise it throws UnsupportedOperationException.
 */
package app.documents

import android.os.Bundle
import android.os.Parcelable
import com.branelor.juniata.R
import com.branelor.media.forms_v2.provider.domain.models.FormV2
import java.io.Serializable
import androidx.navigation.NavDirections

data class FormV2DetailsAction(val form: FormV2) : NavDirections {
    override val actionId: Int = R.id.action_formsV2List_to_formV2DetailsFragment

    override val arguments: Bundle
        get() {
            val result = Bundle()
            if (Parcelable::class.java.isAssignableFrom(FormV2::class.java)) {
                result.putParcelable("form", this.form)
            } else if (Serializable::class.java.isAssignableFrom(FormV2::class.java)) {
                result.putSerializable("form", this.form as Serializable)
            } else {
                throw UnsupportedOperationException(
                    FormV2::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            return result
        }

    /**
     * Names the action by its list-to-details route rather than by this class's name.
     */
    override fun toString(): String = "ActionFormsV2ListToFormV2DetailsFragment(form=$form)"
}
