package app.feed.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.feed.filter.CombinedFeedFilter
import app.ui.NavigationViewModel
import common.DiningState
import feed.FeedItem
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch
import organization.OrganizationItem
import organization.OrganizationRepository
import schoolapp.ApptegySchoolAppRepository

/** The combined feed (news and live-feed posts), filtered by one organization or none. */
class CombinedFeedViewModel(
    private val organizationRepository: OrganizationRepository,
    private val combinedFeedFilter: CombinedFeedFilter,
    private val schoolAppRepository: ApptegySchoolAppRepository
) : NavigationViewModel() {

    /** The organizations the feed can be filtered by. */
    val organizationsState = MutableLiveData<DiningState<List<OrganizationItem>>>()
    val organizations = MutableLiveData<List<OrganizationItem>>(emptyList())

    val selectedOrganization: LiveData<OrganizationItem?> = combinedFeedFilter.selectedOrganization

    /** The current school, as the organization the feed starts filtered by. */
    val defaultOrganization: LiveData<OrganizationItem?> = organizationRepository.currentSchool
        .filter { it.id > 0L }
        .asLiveData()
        .map { OrganizationItem(it.id, it.name) }

    val feed = MutableLiveData<DiningState<List<FeedItem>>>()

    fun selectOrganization(item: OrganizationItem?) {
        combinedFeedFilter.select(item)
        refresh()
    }

    fun loadOrganizations() {
        organizationsState.value = DiningState.Loading(organizationsState.value?.data)
        viewModelScope.launch {
            organizationsState.value = try {
                DiningState.Success(combinedFeedFilter.organizations().also { organizations.value = it })
            } catch (e: Exception) {
                DiningState.Failure(message = e.message)
            }
        }
    }

    override fun refresh() {
        feed.value = DiningState.Loading(feed.value?.data)
        viewModelScope.launch {
            feed.value = try {
                DiningState.Success(combinedFeedFilter.load(1))
            } catch (e: Exception) {
                DiningState.Failure(message = e.message)
            }
        }
    }
}
