/*
 * Forwards feed and organization requests to the Retrofit service; exceptions from the service
 * reach the caller unchanged.
 */
package app.feed.repository

import organization.OrganizationItem

/** The combined feed's data, from [CombinedFeedService]. */
class CombinedFeedRepository(private val service: CombinedFeedService) {

    suspend fun getFeed(organizationId: Long?, page: Int): CombinedFeedResponse =
        service.getCombinedFeed(organizationId, page)

    suspend fun getOrganizations(): List<OrganizationItem> = service.getOrganizations()
}
