package app.feed.source

import app.feed.mapper.CombinedFeedMapper
import app.feed.repository.CombinedFeedRepository
import feed.FeedItem
import organization.OrganizationItem

/** The combined feed's rows and organizations, read from the repository and mapped. */
class CombinedFeedSource(
    private val repository: CombinedFeedRepository,
    private val mapper: CombinedFeedMapper
) {

    suspend fun load(organizationId: Long?, page: Int): List<FeedItem> =
        mapper.toFeedItems(repository.getFeed(organizationId, page))

    suspend fun organizations(): List<OrganizationItem> = repository.getOrganizations()
}
