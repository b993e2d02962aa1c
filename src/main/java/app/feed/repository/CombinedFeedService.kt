/*
 * Retrofit turns both suspend functions into GET requests; a null organization_id leaves that
 * query parameter out of the URL.
 */
package app.feed.repository

import organization.OrganizationItem
import retrofit2.http.GET
import retrofit2.http.Query

/** The combined feed API (Retrofit). */
interface CombinedFeedService {

    @GET("combined_feed")
    suspend fun getCombinedFeed(
        @Query("organization_id") organizationId: Long?,
        @Query("page") page: Int
    ): CombinedFeedResponse

    @GET("combined_feed/organizations")
    suspend fun getOrganizations(): List<OrganizationItem>
}
