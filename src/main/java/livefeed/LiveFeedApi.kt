/*
 * Retrofit request for one page of live-feed posts, optionally of one organization.
 */
package livefeed

import retrofit2.http.GET
import retrofit2.http.Query

/** The live feed API (Retrofit). */
interface LiveFeedApi {

    /**
     * Retrofit leaves out a null organizationId.
     */
    @GET("live_feed")
    suspend fun getLiveFeed(
        @Query("organization_id") organizationId: Long?,
        @Query("page") page: Int,
        @Query("page_size") pageSize: Int
    ): List<LiveFeedItem>
}
