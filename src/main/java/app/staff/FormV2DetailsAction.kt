/*
 * Navigation directions that carry one FormV2 to the form details screen, with a new Bundle built
 * each time arguments is read.
 */
package app.staff

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.branelor.juniata.R
import com.branelor.media.forms_v2.provider.domain.models.FormV2
import java.io.Serializable

public data class FormV2DetailsAction(
  public val form: FormV2
) : NavDirections {
  public override val actionId: Int = R.id.action_formsV2List_to_formV2DetailsFragment

  override val arguments: Bundle
    get() {
      val result = Bundle()
      // The check is on FormV2's class, not the value, so every read takes the same branch; a
      // FormV2 that is neither Parcelable nor Serializable makes the getter throw
      // UnsupportedOperationException.
      if (Parcelable::class.java.isAssignableFrom(FormV2::class.java)) {
        result.putParcelable("form", this.form as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(FormV2::class.java)) {
        result.putSerializable("form", this.form as Serializable)
      } else {
        throw UnsupportedOperationException(FormV2::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }

  override fun toString(): String = "ActionFormsV2ListToFormV2DetailsFragment(form=" + form + ")"
}
