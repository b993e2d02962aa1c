package rooms.assessments.submit

import android.text.Editable
import android.text.TextWatcher
import app.ui.form.FormHelper
import com.google.android.material.textfield.TextInputLayout
import model.Question

/**
 * Sends the typed answer of a text question to the view model and marks text over the limit.
 */
class QuestionInputWatcher(
    private val viewModel: SubmitAssessmentViewModel,
    private val question: Question.TextQuestion,
    private val layout: TextInputLayout
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        FormHelper.updateForegroundSpans(layout.context, s, question)
        viewModel.onTextChanged(question, s?.toString() ?: "")
    }
}
