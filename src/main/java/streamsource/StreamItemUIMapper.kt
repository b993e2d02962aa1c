/*
 * Converts one stream post response into the StreamItemUI subtype for its type: announcement,
 * assignment or assessment. The shared fields are computed once for every type: the author, the
 * date and time split from createdAt, and the mapped attachments. The status string is matched by
 * name against both status enums, and each past-due check compares the due date's day with
 * today's. Assessments also get their due, submitted and graded days as Calendars.
 */
package streamsource

import app.classwork.ui.AttachmentListMapper
import app.classwork.ui.StreamItemUI
import app.classwork.ui.StreamItemUI.AssessmentSubmissionStatus
import app.classwork.ui.StreamItemUI.AssignmentSubmissionStatus
import attachments.AttachmentsUIDataMapper
import mapping.AttachmentMapper
import responses.StreamPostResponse
import stream.StreamType
import java.text.ParsePosition
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Maps posts of the stream response to list items; posts of an unknown type are left out.
 */
object StreamItemUIMapper {

    private val attachmentList = AttachmentListMapper(AttachmentsUIDataMapper())
    private val attachmentMapper = AttachmentMapper()

    fun map(post: StreamPostResponse): StreamItemUI? {
        val author = StreamItemUI.AuthorUI(post.authorName, post.authorAvatar)
        // Date is the part of createdAt before 'T', and time is the first five characters after it
        // (HH:mm). With no 'T', date is the whole string and time is empty.
        val date = post.createdAt.substringBefore('T')
        val time = post.createdAt.substringAfter('T', "").take(5)
        val attachments = attachmentList.mapAttachments(post.attachments.map(attachmentMapper::toAttachment))
        // SimpleDateFormat is not thread-safe, so a new one is made per call. Today is formatted
        // as fixed-width yyyy-MM-dd so that pastDue can compare it as a string with the first ten
        // characters of dueDate.
        val day = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        // Past its due day; overdue when also not turned in.
        val pastDue = post.dueDate.isNotEmpty() && post.dueDate.take(10) < day.format(Date())
        // An unknown or empty status string falls back to NONE; only the enum that fits the post
        // type is used below.
        val assignmentStatus = AssignmentSubmissionStatus.values()
            .firstOrNull { it.name == post.status } ?: AssignmentSubmissionStatus.NONE
        val assessmentStatus = AssessmentSubmissionStatus.values()
            .firstOrNull { it.name == post.status } ?: AssessmentSubmissionStatus.NONE
        return when (post.type) {
            StreamType.STREAM_TYPE_ANNOUNCEMENT -> StreamItemUI.AnnouncementUI(
                streamId = post.streamId,
                id = post.id,
                author = author,
                content = post.body,
                date = date,
                time = time,
                attachments = attachments
            )
            // An assignment is overdue only when it is past due and its status is NONE, so any
            // other status clears it.
            StreamType.STREAM_TYPE_ASSIGNMENT -> StreamItemUI.AssignmentUI(
                streamId = post.streamId,
                id = post.id,
                author = author,
                content = post.body,
                date = date,
                time = time,
                attachments = attachments,
                title = post.title,
                maxPoints = post.maxPoints,
                dueOn = post.dueDate,
                isOverdue = pastDue && assignmentStatus == AssignmentSubmissionStatus.NONE,
                submission = StreamItemUI.AssignmentSubmissionUI(grade = post.grade, status = assignmentStatus)
            )
            // Overdue compares statuses by declaration order, so any status declared before
            // TURNED_IN counts as not turned in; dueOn here is a Calendar, unlike the assignment's
            // raw string.
            StreamType.STREAM_TYPE_ASSESSMENT -> StreamItemUI.AssessmentUI(
                streamId = post.streamId,
                id = post.id,
                author = author,
                content = post.body,
                date = date,
                time = time,
                attachments = attachments,
                isOverdue = pastDue && assessmentStatus < AssessmentSubmissionStatus.TURNED_IN,
                title = post.title,
                maxPoints = post.maxPoints,
                grade = post.grade,
                questionCount = post.questionCount,
                dueOn = calendar(post.dueDate, day),
                submittedOn = calendar(post.submittedOn, day),
                gradedOn = calendar(post.gradedOn, day),
                submissionStatus = assessmentStatus
            )
            // Unspecified posts map to null, which callers drop with mapNotNull.
            StreamType.STREAM_TYPE_UNSPECIFIED -> null
        }
    }

    // The day of a post's date ("2026-12-18", a time after it left out); none gives the cleared calendar (1970).
    private fun calendar(date: String, day: SimpleDateFormat) =
        Calendar.getInstance().apply { clear(); day.parse(date, ParsePosition(0))?.let { time = it } }
}
