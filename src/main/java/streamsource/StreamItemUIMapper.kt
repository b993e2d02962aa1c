package streamsource

import app.classwork.ui.AttachmentListMapper
import app.classwork.ui.StreamItemUI
import app.classwork.ui.StreamItemUI.AssessmentSubmissionStatus
import app.classwork.ui.StreamItemUI.AssignmentSubmissionStatus
import attachments.AttachmentsUIDataMapper
import mapping.AttachmentMapper
import responses.StreamPostResponse
import stream.StreamType
import java.util.Calendar

/**
 * Maps posts of the stream response to list items; posts of an unknown type are left out.
 */
object StreamItemUIMapper {

    private val attachmentList = AttachmentListMapper(AttachmentsUIDataMapper())
    private val attachmentMapper = AttachmentMapper()

    fun map(post: StreamPostResponse): StreamItemUI? {
        val author = StreamItemUI.AuthorUI(post.authorName, post.authorAvatar)
        val date = post.createdAt.substringBefore('T')
        val time = post.createdAt.substringAfter('T', "").take(5)
        val attachments = attachmentList.mapAttachments(post.attachments.map(attachmentMapper::toAttachment))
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
                isOverdue = false,
                submission = StreamItemUI.AssignmentSubmissionUI(
                    grade = post.grade,
                    status = AssignmentSubmissionStatus.values()
                        .firstOrNull { it.name == post.status } ?: AssignmentSubmissionStatus.NONE
                )
            )
            StreamType.STREAM_TYPE_ASSESSMENT -> StreamItemUI.AssessmentUI(
                streamId = post.streamId,
                id = post.id,
                author = author,
                content = post.body,
                date = date,
                time = time,
                attachments = attachments,
                isOverdue = false,
                title = post.title,
                maxPoints = post.maxPoints,
                grade = post.grade,
                questionCount = post.questionCount,
                dueOn = Calendar.getInstance(),
                submittedOn = Calendar.getInstance(),
                gradedOn = Calendar.getInstance(),
                submissionStatus = AssessmentSubmissionStatus.values()
                    .firstOrNull { it.name == post.status } ?: AssessmentSubmissionStatus.NONE
            )
            StreamType.STREAM_TYPE_UNSPECIFIED -> null
        }
    }
}
