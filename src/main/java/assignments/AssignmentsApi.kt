package assignments

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

/** The Retrofit interface of this API; each caller's request is declared here as it is needed. */
interface AssignmentsApi {
    @GET("v1/assignments/{assignment_id}")
    suspend fun fetchAssignment(@Path("assignment_id") assignmentId: String): AssignmentDTO

    @GET("v1/assignments/{assignment_id}/submissions")
    suspend fun fetchSubmissions(@Path("assignment_id") assignmentId: String): List<SubmissionDTO>

    @POST("v1/assignments/{assignment_id}/submissions")
    suspend fun submit(@Path("assignment_id") assignmentId: String, @Body body: SubmissionRequest): SubmissionDTO
}

/** A turn-in: the message to the teacher and the ids of the uploaded files. */
data class SubmissionRequest(val text: String = "", val attachmentIds: List<String> = emptyList())

data class SubmissionDTO(
    val id: String = "",
    val text: String = "",
    val submittedAt: String = "",
    val grade: String = "",
    val attachments: List<AssignmentFileDTO> = emptyList()
)

/** An assignment with its teacher and the files attached to it. */
data class AssignmentDTO(
    val id: String = "",
    val title: String = "",
    val instructions: String = "",
    val dueDate: String = "",
    val maxPoints: String = "",
    val teacher: TeacherDTO = TeacherDTO(),
    val attachments: List<AssignmentFileDTO> = emptyList()
)

data class TeacherDTO(val userId: String = "", val fullName: String = "")

/** A file attached to an assignment; its row shows the name. */
data class AssignmentFileDTO(val id: String = "", val name: String = "", val url: String = "") {
    override fun toString() = name
}
