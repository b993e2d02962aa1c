/*
 * Models class stream entries for display: three data classes share an abstract base that fixes an
 * integer viewType per kind and requires id, streamId and attachments. The base also holds mutable
 * selection and header fields that sit outside every data class's constructor.
 */
package app.classwork.ui

import attachments.AttachmentUI
import java.util.Calendar

abstract class StreamItemUI(val viewType: Int) {

    enum class AssignmentSubmissionStatus {
        NONE, TURNED_IN, RESUBMISSION_REQUIRED, GRADED
    }

    enum class AssessmentSubmissionStatus {
        NONE, STARTED, TURNED_IN, GRADED
    }

    data class AuthorUI(
        val name: String = "",
        val avatar: String = ""
    )

    data class AnnouncementUI(
        override val streamId: String,
        override val id: String,
        val author: AuthorUI,
        val content: String,
        val date: String,
        val time: String,
        override val attachments: List<AttachmentUI>,
    ): StreamItemUI(viewType = 2)


    /**
     * Attachments are narrowed to ArrayList here, and the due, submitted and graded moments are
     * Calendar values instead of formatted strings.
     */
    data class AssessmentUI(
        override val streamId: String,
        override val id: String,
        val author: AuthorUI,
        val content: String,
        val date: String,
        val time: String,
        override val attachments: ArrayList<AttachmentUI>,
        val isOverdue: Boolean,
        val title: String,
        val maxPoints: String,
        val grade: String,
        val questionCount: String,
        val dueOn: Calendar,
        val submittedOn: Calendar,
        val gradedOn: Calendar,
        val submissionStatus: AssessmentSubmissionStatus,
    ): StreamItemUI(viewType = 4)

    /**
     * dueOn stays a formatted string here, and the grade and status come together in submission.
     */
    data class AssignmentUI(
        override val streamId: String,
        override val id: String,
        val author: AuthorUI,
        val content: String,
        val date: String,
        val time: String,
        override val attachments: List<AttachmentUI>,
        val title: String,
        val maxPoints: String,
        val dueOn: String,
        val isOverdue: Boolean,
        val submission: AssignmentSubmissionUI
    ): StreamItemUI(viewType = 3)

    data class AssignmentSubmissionUI(
        val grade: String,
        val status: AssignmentSubmissionStatus
    )

    abstract val attachments: List<AttachmentUI>
    abstract val id: String
    abstract val streamId: String

    /**
     * Because these fields sit outside the data class constructors, equals and hashCode ignore
     * them, and copy resets them to their defaults.
     */
    var isSelected: Boolean = false
    var headerTitle: String = ""
    var headerSubtitle: String = ""
}
