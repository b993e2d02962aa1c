package responses

import model.AttachmentResponse
import stream.StreamType

/**
 * Body of the class stream: its posts, newest first.
 */
data class StreamResponse(
    val posts: List<StreamPostResponse> = emptyList()
)

/**
 * One post of the stream. Fields that a post type does not have stay empty.
 */
data class StreamPostResponse(
    val id: String = "",
    val streamId: String = "",
    val type: StreamType = StreamType.STREAM_TYPE_UNSPECIFIED,
    val authorName: String = "",
    val authorAvatar: String = "",
    val createdAt: String = "",
    val body: String = "",
    val title: String = "",
    val maxPoints: String = "",
    val dueDate: String = "",
    val grade: String = "",
    val status: String = "",
    val submittedOn: String = "",
    val gradedOn: String = "",
    val questionCount: String = "",
    val attachments: List<AttachmentResponse> = emptyList()
)
