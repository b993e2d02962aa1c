/*
 * Models stream entries as a sealed hierarchy with three subclasses (assignment, announcement and
 * assessment), so a `when` over StreamItem can cover every case without an else branch. The base
 * class exposes links, createdAt and attachments, so shared code can read them without checking
 * the subclass. Assignments and assessments each carry their own submission record. Timestamps and
 * numbers such as maxPoints are held as strings, so sorting or arithmetic needs parsing first.
 */
package stream

import com.branelor.attachments.provider.domain.Attachment

sealed class StreamItem {
    abstract val links: List<String>
    abstract val createdAt: String
    abstract val attachments: List<Attachment>

    data class StreamAssignment(
        val id: String,
        val termId: String,
        val classId: String,
        val state: String,
        override val links: List<String>,
        val districtId: String,
        override val createdAt: String,
        val scheduledAt: String,
        val updatedAt: String,
        val deletedAt: String,
        override val attachments: List<Attachment>,
        val dueDate: String,
        val fileRequired: Boolean,
        val instructions: String,
        val maxPoints: String,
        val title: String,
        val submission: StreamAssignmentSubmission
    ) : StreamItem()

    /**
     * Nested but not a StreamItem subclass, so it never matches a `when` over StreamItem; it holds
     * the submission state of one StreamAssignment.
     */
    data class StreamAssignmentSubmission(
        val arn: String,
        val reviewed: Boolean,
        val turnedIn: Boolean,
        val grade: String,
        val status: SubmissionStatus
    )

    data class StreamAnnouncement(
        val id: String,
        val termId: String,
        val classId: String,
        val state: String,
        override val links: List<String>,
        val districtId: String,
        override val createdAt: String,
        val scheduledAt: String,
        val updatedAt: String,
        val deletedAt: String,
        override val attachments: List<Attachment>,
        val body: String
    ) : StreamItem()

    data class StreamAssessment(
        val id: String,
        val termId: String,
        val classId: String,
        val state: String,
        override val links: List<String>,
        val districtId: String,
        override val createdAt: String,
        val scheduledAt: String,
        val updatedAt: String,
        val deletedAt: String,
        override val attachments: List<Attachment>,
        val title: String,
        val instructions: String,
        val dueOn: String,
        val maxPoints: String,
        val questionCount: String,
        val submission: StreamAssessmentSubmission
    ) : StreamItem()

    /**
     * The assessment counterpart, whose status uses AssessmentSubmissionStatus rather than
     * SubmissionStatus.
     */
    data class StreamAssessmentSubmission(
        val submittedOn: String,
        val gradedOn: String,
        val grade: String,
        val status: AssessmentSubmissionStatus
    )

}
