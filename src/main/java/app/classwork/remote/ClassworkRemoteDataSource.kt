/*
 * Declares the suspending network calls for a class's stream and for single assignments and
 * announcements; callers must check each returned Response for success and a body themselves.
 */
package app.classwork.remote

import retrofit2.Response
import responses.AnnouncementResponse
import responses.AssignmentResponse
import responses.StreamResponse

/**
 * Each call suspends, and its response comes back wrapped in Response.
 */
interface ClassworkRemoteDataSource {
    /**
     * offset, limit and filter default to null, so a caller may pass only classId.
     */
    suspend fun fetchStream(classId: String, offset: Int? = null, limit: Int? = null, filter: String? = null): Response<StreamResponse>
    suspend fun fetchAssignment(classId: String, assignmentId: String): Response<AssignmentResponse>
    suspend fun fetchAnnouncement(classId: String, announcementId: String): Response<AnnouncementResponse>
}
