/*
 * Paged RecyclerView adapter of the class stream. StreamViewHolder binds each row according to the
 * item's subtype: author, title and text. When isSelected is set, it shows headerTitle and
 * headerSubtitle instead, with a see-original button. Taps go to StreamsViewModel: the translate
 * button calls translatePost with the item, and a tap on an assignment or assessment row navigates
 * with the directions built in the companion object.
 */
package streams

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.classwork.ui.StreamItemUI
import app.rooms.streams.StreamsViewModel
import com.branelor.attachments.expandable_attachment_list.ExpandableAttachmentList
import com.branelor.attachments.provider.domain.Attachment
import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import com.branelor.juniata.R
import ralravia.ViewRalraVia
import submit.SubmitAssessmentFragmentArgs

/**
 * The posts of the class stream. A post shown translated shows its translated title and text.
 */
class StreamsAdapter(
    private val viewModel: StreamsViewModel
) : PagedListAdapter<StreamItemUI, StreamsAdapter.StreamViewHolder>(DIFF) {

    /**
     * Returns null for a placeholder row; like getItem, reading a position can make the paged list
     * load nearby pages.
     */
    fun itemAt(position: Int): StreamItemUI? = getItem(position)

    /**
     * Placeholders get view type 0; onCreateViewHolder ignores the type, so every row inflates
     * item_stream.
     */
    override fun getItemViewType(position: Int): Int = getItem(position)?.viewType ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StreamViewHolder =
        StreamViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_stream, parent, false)
        )

    override fun onBindViewHolder(holder: StreamViewHolder, position: Int) {
        // Null placeholders are left unbound.
        getItem(position)?.let { holder.bind(it, viewModel) }
    }

    class StreamViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val author: TextView = view.findViewById(R.id.tvAuthor)
        private val title: TextView = view.findViewById(R.id.tvTitle)
        private val content: TextView = view.findViewById(R.id.tvContent)
        private val translate: TextView = view.findViewById(R.id.btnTranslate)
        private val attachmentList: ExpandableAttachmentList = view.findViewById(R.id.attachmentList)

        fun bind(item: StreamItemUI, viewModel: StreamsViewModel) {
            // Announcements have no title, so it is empty and hidden below; any other subtype
            // shows an empty author, title and text.
            val (name, itemTitle, itemContent) = when (item) {
                is StreamItemUI.AnnouncementUI -> Triple(item.author.name, "", item.content)
                is StreamItemUI.AssignmentUI -> Triple(item.author.name, item.title, item.content)
                is StreamItemUI.AssessmentUI -> Triple(item.author.name, item.title, item.content)
                else -> Triple("", "", "")
            }
            author.text = name
            if (item.isSelected) {
                title.text = item.headerTitle
                content.text = item.headerSubtitle
                translate.setText(R.string.see_original)
            } else {
                title.text = itemTitle
                content.text = itemContent
                translate.setText(R.string.see_translation)
            }
            // Visibility, texts and listeners are set again on every bind, because holders are
            // reused across rows.
            attachmentList.visibility = if (item.attachments.isEmpty()) View.GONE else View.VISIBLE
            attachmentList.setAttachments(item.attachments.map { Attachment(it.id, it.name, it.url, it.mimeType, type = it.type) })
            // Checked after the text is set, so an announcement or an empty translated title hides
            // the title view.
            title.visibility = if (title.text.isNullOrEmpty()) View.GONE else View.VISIBLE
            translate.setOnClickListener { viewModel.translatePost(item) }
            itemView.setOnClickListener {
                // Taps on announcements and other subtypes do nothing; at most one of these two
                // checks can match.
                if (item is StreamItemUI.AssessmentUI) viewModel.navigate(assessmentDirections(item))
                if (item is StreamItemUI.AssignmentUI) viewModel.navigate(assignmentDirections(item))
            }
        }
    }

    companion object {
        // A graded assessment opens its results, any other one the screen that takes it.
        fun assessmentDirections(item: StreamItemUI.AssessmentUI): NavDirections =
            if (item.submissionStatus == StreamItemUI.AssessmentSubmissionStatus.GRADED) {
                // Graded results navigate with ViewRalraVia, built from the assessment's id,
                // title, grade, max points and question count.
                ViewRalraVia(item.id, item.title, item.grade, item.maxPoints, item.questionCount)
            } else {
                object : NavDirections {
                    override val actionId = R.id.action_global_submitAssessment
                    /**
                     * Packed by SubmitAssessmentFragmentArgs, so the keys match what its
                     * fromBundle reads on the destination.
                     */
                    override val arguments = SubmitAssessmentFragmentArgs(item.id, item.title).toBundle()
                }
            }

        // A graded assignment opens its submission history, any other one the assignment.
        fun assignmentDirections(item: StreamItemUI.AssignmentUI): NavDirections = object : NavDirections {
            // Both destinations receive the same assignmentId argument; only the action differs.
            override val actionId = if (item.submission.status == StreamItemUI.AssignmentSubmissionStatus.GRADED)
                R.id.action_global_submissionHistory else R.id.action_global_viewAssignment
            override val arguments = bundleOf("assignmentId" to item.id)
        }

        private val DIFF = object : DiffUtil.ItemCallback<StreamItemUI>() {
            // Items match on stream id and post id together, so equal post ids in different
            // streams stay separate rows.
            override fun areItemsTheSame(oldItem: StreamItemUI, newItem: StreamItemUI) =
                oldItem.streamId == newItem.streamId && oldItem.id == newItem.id

            // By identity: a reloaded post is rebound, so its actions act on the listed object.
            override fun areContentsTheSame(oldItem: StreamItemUI, newItem: StreamItemUI) =
                oldItem === newItem
        }
    }
}
