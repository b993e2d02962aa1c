/*
 * Binds each question of the view model's questionsLive list to a row: its title, starred when
 * required, a marker shown when the view model reports it missing, and a nested QuestionAdapter of
 * its choices. A tap on a choice goes back to the view model, which records the selection, and
 * then that nested list is redrawn so the new selection shows.
 */
package app.forms2

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.branelor.juniata.R

/** The questions of a form v2, each with its choices; unanswered required ones are marked. */
class QuestionRowsAdapter(private val viewModel: FormV2DetailsViewModel) : RecyclerView.Adapter<QuestionRowsAdapter.Row>() {

    class Row(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.question_title)
        val required: View = view.findViewById(R.id.question_required)
        val choices: RecyclerView = view.findViewById(R.id.choices_list)
    }

    /**
     * Reads the live list on each call; a null list counts as zero rows.
     */
    override fun getItemCount(): Int = viewModel.questionsLive.value.orEmpty().size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Row(LayoutInflater.from(parent.context).inflate(R.layout.form_question_item, parent, false))

    @SuppressLint("NotifyDataSetChanged")
    override fun onBindViewHolder(holder: Row, position: Int) {
        val question = viewModel.questionsLive.value.orEmpty()[position]
        holder.title.text = if (question.required) "${question.title} *" else question.title
        // isMissing is asked by position, so it must index questions in the same order as
        // questionsLive.
        holder.required.visibility = if (viewModel.isMissing(position)) View.VISIBLE else View.GONE
        // lateinit lets the click lambda refer to the adapter it is passed into; the adapter is
        // assigned before any click can run.
        lateinit var choices: QuestionAdapter
        choices = QuestionAdapter(question.type, question, viewModel) {
            viewModel.select(question, it)
            choices.notifyDataSetChanged()
        }
        holder.choices.adapter = choices
        choices.submitList(question.choices)
    }
}
