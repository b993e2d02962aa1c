/*
 * Fills four text views from the navigation arguments, formatted through string resources. The
 * "submission" SubmissionUI gives the turned-in time, grade and text; "dueDate" gives the due
 * date. A missing bundle or submission throws when the view is created.
 */
package com.branelor.app.submit_assignment

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.branelor.juniata.R

/** A turned-in submission: when, its grade, the assignment's due date and the message (SubmissionDetailsDirections' arguments). */
class SubmissionDetailsFragment : Fragment(R.layout.submission_details) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        @Suppress("DEPRECATION")
        val submission = requireArguments().getSerializable("submission") as SubmissionUI
        view.findViewById<TextView>(R.id.submitted_at).text = getString(R.string.assignment_turned_in, submission.submittedAt)
        view.findViewById<TextView>(R.id.due_date).text = getString(R.string.assignment_due, requireArguments().getString("dueDate"))
        view.findViewById<TextView>(R.id.grade).text = submission.grade
        view.findViewById<TextView>(R.id.submission_text).text = submission.text
    }
}
