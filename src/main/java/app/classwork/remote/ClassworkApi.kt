/*
 * Declares the Retrofit endpoints for a class stream and for single assignments and announcements.
 * Each returns the raw Response, so callers can check the status and body themselves.
 */
package app.classwork.remote

import responses.AnnouncementResponse
import responses.AssignmentResponse
import responses.StreamResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface ClassworkApi {
    /**
     * Offset, limit and filter are optional; Retrofit leaves out any query parameter whose value
     * is null.
     */
    @GET("v1/classes/{class_id}/stream")
    suspend fun fetchStream(
        @Path("class_id") classId: String,
        @Query("offset") offset: Int? = null,
        @Query("limit") limit: Int? = null,
        @Query("filter") filter: String? = null
    ): Response<StreamResponse>

    /**
     * Both ids fill path segments of the URL.
     */
    @GET("v1/classes/{class_id}/assignments/{assignment_id}")
    suspend fun fetchAssignment(
        @Path("class_id") classId: String,
        @Path("assignment_id") assignmentId: String
    ): Response<AssignmentResponse>

    @GET("v1/classes/{class_id}/announcements/{announcement_id}")
    suspend fun fetchAnnouncement(
        @Path("class_id") classId: String,
        @Path("announcement_id") announcementId: String
    ): Response<AnnouncementResponse>
}
