/*
 * Handles a click on one choice box: for a single-choice question it first makes the clicked box
 * the only checked one among its siblings, then tells the view model which choice was clicked.
 */
package rooms.assessments.submit

import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import model.Choice

/**
 * Selects a choice. A single-choice question keeps only the clicked box checked.
 */
class ChoiceClickListener(
    private val viewModel: SubmitAssessmentViewModel,
    private val choice: Choice,
    private val isMultipleChoice: Boolean
) : View.OnClickListener {

    override fun onClick(view: View) {
        if (!isMultipleChoice) {
            (view.parent as? ViewGroup)?.let { group ->
                for (i in 0 until group.childCount) {
                    (group.getChildAt(i) as? CompoundButton)?.isChecked = group.getChildAt(i) == view
                }
            }
        }
        // Runs for both question kinds, after the boxes are updated.
        viewModel.onChoiceClicked(choice, isMultipleChoice)
    }
}
