package app.classwork.remote

import retrofit2.Response as b0_2
import responses.AnnouncementResponse
import responses.AssignmentResponse
import responses.StreamResponse

/**
 * Each call suspends, and its response comes back wrapped in b0_2.
 */
interface ClassworkRemoteDataSource {
    suspend fun fetchStream(classId: String, offset: Int? = null, limit: Int? = null, filter: String? = null): b0_2<StreamResponse>
    suspend fun fetchAssignment(classId: String, assignmentId: String): b0_2<AssignmentResponse>
    suspend fun fetchAnnouncement(classId: String, announcementId: String): b0_2<AnnouncementResponse>
}
