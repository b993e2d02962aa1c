/*
 * Fetches one class's badge count of a given type.
 */
package badges

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import stream.StreamsCount

interface BadgesApi {
    /**
     * Wrapped in a Response, so callers can check the HTTP status before reading the body.
     */
    @GET("v1/classes/{class_id}/badges")
    suspend fun fetchBadgesCount(
        @Path("class_id") classId: String,
        @Query("type") type: String
    ): Response<StreamsCount>
}
