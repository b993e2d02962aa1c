/*
 * Keeps the selected organization in LiveData and reads feed pages from the source with that
 * organization's id at call time.
 */
package app.feed.filter

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.feed.source.CombinedFeedSource
import feed.FeedItem
import organization.OrganizationItem

/** The combined feed restricted to one organization, or unrestricted when none is selected. */
class CombinedFeedFilter(private val source: CombinedFeedSource) {

    private val _selectedOrganization = MutableLiveData<OrganizationItem?>(null)
    val selectedOrganization: LiveData<OrganizationItem?> = _selectedOrganization

    fun select(organization: OrganizationItem?) {
        _selectedOrganization.value = organization
    }

    /**
     * A null selection passes a null id; a change of selection affects only later loads, not pages
     * already read.
     */
    suspend fun load(page: Int): List<FeedItem> = source.load(_selectedOrganization.value?.id, page)

    suspend fun organizations(): List<OrganizationItem> = source.organizations()
}
