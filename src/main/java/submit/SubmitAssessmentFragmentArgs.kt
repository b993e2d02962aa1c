/*
 * Navigation arguments of the take-assessment screen, written to and read from a Bundle under the
 * keys assessmentId and assessmentName.
 */
package submit

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Arguments of the screen that takes an assessment: its id and its name (shown as the title).
 */
data class SubmitAssessmentFragmentArgs(
    val assessmentId: String,
    val assessmentName: String = ""
) : NavArgs {

    /**
     * Uses the same keys that fromBundle reads.
     */
    fun toBundle(): Bundle = Bundle().apply {
        putString("assessmentId", assessmentId)
        putString("assessmentName", assessmentName)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SubmitAssessmentFragmentArgs {
            bundle.classLoader = SubmitAssessmentFragmentArgs::class.java.classLoader
            // assessmentId is required, so a missing or null value throws
            // IllegalArgumentException, while a missing name becomes an empty string.
            val assessmentId = bundle.getString("assessmentId")
                ?: throw IllegalArgumentException("Required argument \"assessmentId\" is missing or null.")
            return SubmitAssessmentFragmentArgs(assessmentId, bundle.getString("assessmentName") ?: "")
        }
    }
}
