/*
 * Only afterTextChanged acts: it recomputes the counter from the full current text and the
 * question's limit, so typing, pasting and deleting all update it the same way.
 */
package rooms.assessments.submit

import android.text.Editable
import android.text.TextWatcher
import app.ui.form.FormHelper
import com.google.android.material.textview.MaterialTextView
import model.Question

/**
 * Keeps the "remaining/limit" counter of a text question up to date while typing.
 */
class CharacterCounterWatcher(
    private val characterCounter: MaterialTextView,
    private val question: Question.TextQuestion
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        // A null Editable counts as empty text.
        FormHelper.updateCounterText(characterCounter, question.limit, s?.toString() ?: "")
    }
}
