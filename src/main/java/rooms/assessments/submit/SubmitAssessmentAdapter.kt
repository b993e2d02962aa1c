/*
 * Shows each question of the assessment as one row. The question list goes through the diff
 * callback, which matches rows by question id. Each bind rebuilds the row's widgets from the
 * question and wires its inputs back to the view model through FormHelper. One row layout serves
 * both kinds of question by switching which of its parts are visible.
 */
package rooms.assessments.submit

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.form.FormHelper
import com.branelor.juniata.R
import com.google.android.material.textfield.TextInputLayout
import com.google.android.material.textview.MaterialTextView
import model.Question

/**
 * The questions of the assessment being taken: a text field for text questions, check boxes for
 * choice questions.
 */
class SubmitAssessmentAdapter(
    private val viewModel: SubmitAssessmentViewModel
) : ListAdapter<Question, SubmitAssessmentAdapter.QuestionViewHolder>(DIFF) {

    /**
     * Every question uses the same row layout, and viewType is ignored.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QuestionViewHolder =
        QuestionViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_submit_assessment_question, parent, false)
        )

    override fun onBindViewHolder(holder: QuestionViewHolder, position: Int) {
        holder.bind(getItem(position), viewModel)
    }

    /**
     * Holds the row's views, found once per holder and reused across binds.
     */
    class QuestionViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val title: TextView = view.findViewById(R.id.tvQuestionTitle)
        private val answerLayout: TextInputLayout = view.findViewById(R.id.tilAnswer)
        private val counter: MaterialTextView = view.findViewById(R.id.tvCharacterCounter)
        private val choices: LinearLayout = view.findViewById(R.id.llChoices)

        fun bind(question: Question, viewModel: SubmitAssessmentViewModel) {
            title.text = question.title
            // A recycled row may still hold the boxes of an earlier choice question, so they are
            // cleared before each bind.
            choices.removeAllViews()
            when (question) {
                is Question.TextQuestion -> {
                    answerLayout.visibility = View.VISIBLE
                    counter.visibility = View.VISIBLE
                    choices.visibility = View.GONE
                    // Shows the answer the question already holds, such as one saved earlier.
                    answerLayout.editText?.setText(question.text)
                    FormHelper.bindCharacterCounter(counter, question, answerLayout)
                    FormHelper.bindQuestionInput(viewModel, question, answerLayout)
                }
                is Question.ChoiceQuestion -> {
                    answerLayout.visibility = View.GONE
                    counter.visibility = View.GONE
                    choices.visibility = View.VISIBLE
                    question.choices.forEach { choice ->
                        val box = AppCompatCheckBox(choices.context)
                        box.text = choice.title
                        box.isChecked = choice.isSelected
                        FormHelper.bindChoiceClick(box, choice, viewModel, question.isMultipleChoice)
                        choices.addView(box)
                    }
                }
            }
        }
    }

    companion object {
        private val DIFF = object : DiffUtil.ItemCallback<Question>() {
            // The same id means the same question, so a changed answer updates the row in place
            // instead of replacing it.
            override fun areItemsTheSame(oldItem: Question, newItem: Question) = oldItem.id == newItem.id

            // Compares whole questions, so any change to the text, choices or selection rebinds
            // the row.
            override fun areContentsTheSame(oldItem: Question, newItem: Question) = oldItem == newItem
        }
    }
}
