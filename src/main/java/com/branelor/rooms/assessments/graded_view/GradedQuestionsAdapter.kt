/*
 * Binds graded questions into rows, each with its title, a score of final over maximum points, a
 * result label chosen by score status, the answers and the feedback. ListAdapter diffs new lists
 * by id and then by equality.
 */
package com.branelor.rooms.assessments.graded_view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.branelor.juniata.R
import models.GradedQuestionUi
import models.ScoreStatus

/**
 * The graded questions: title, score, result, the right answers next to the student's, feedback.
 */
class GradedQuestionsAdapter : ListAdapter<GradedQuestionUi, GradedQuestionsAdapter.QuestionViewHolder>(DIFF) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QuestionViewHolder =
        QuestionViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_graded_question, parent, false))

    override fun onBindViewHolder(holder: QuestionViewHolder, position: Int) {
        val question = getItem(position)
        val context = holder.itemView.context
        holder.title.text = question.title
        // Both scores are turned into strings before formatting, so 7 and 10 fill the format as
        // "7" and "10" whatever their numeric type.
        holder.score.text = context.getString(
            R.string.graded_points,
            question.finalScore.toString(),
            question.maxPoints.toString()
        )
        holder.status.setText(
            when (question.scoreStatus) {
                ScoreStatus.CORRECT -> R.string.score_correct
                ScoreStatus.PARTIAL_CREDIT -> R.string.score_partial_credit
                ScoreStatus.INCORRECT -> R.string.score_incorrect
            }
        )
        holder.answers.text = when (question) {
            is GradedQuestionUi.Choice -> context.getString(
                R.string.graded_choice_answers,
                question.userAnswers.joinToString { it.title },
                question.answers.joinToString { it.title }
            )
            is GradedQuestionUi.Text -> question.answer
        }
        holder.feedback.text = question.feedback
        // Rows are recycled, so visibility is set both ways, and an empty feedback hides the view.
        holder.feedback.visibility = if (question.feedback.isEmpty()) View.GONE else View.VISIBLE
    }

    class QuestionViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.tvGradedTitle)
        val score: TextView = view.findViewById(R.id.tvGradedScore)
        val status: TextView = view.findViewById(R.id.tvGradedStatus)
        val answers: TextView = view.findViewById(R.id.tvGradedAnswers)
        val feedback: TextView = view.findViewById(R.id.tvGradedFeedback)
    }

    companion object {
        private val DIFF = object : DiffUtil.ItemCallback<GradedQuestionUi>() {
            override fun areItemsTheSame(oldItem: GradedQuestionUi, newItem: GradedQuestionUi) = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: GradedQuestionUi, newItem: GradedQuestionUi) = oldItem == newItem
        }
    }
}
