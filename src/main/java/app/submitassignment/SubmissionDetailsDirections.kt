/*
 * Navigation to the submission details. It carries the submission as a Serializable under
 * "submission" and the due date as a string under "dueDate", and the destination must read both
 * keys by these exact names.
 */
package app.submitassignment

import android.os.Bundle
import androidx.navigation.NavDirections
import com.branelor.app.submit_assignment.SubmissionUI
import com.branelor.juniata.R

/**
 * Opens the details of a submission with the assignment's due date.
 */
data class SubmissionDetailsDirections(
    val submission: SubmissionUI,
    val dueDate: String
) : NavDirections {
    override val actionId: Int = R.id.action_submitAssignment_to_submissionDetails

    override val arguments: Bundle
        get() = Bundle().apply {
            putSerializable("submission", submission)
            putString("dueDate", dueDate)
        }
}
