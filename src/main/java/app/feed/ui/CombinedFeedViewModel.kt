package app.feed.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.feed.filter.CombinedFeedFilter
import app.ui.NavigationViewModel
import common.ResultState
import feed.FeedItem
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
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
    val organizationsState = MutableLiveData<ResultState<List<OrganizationItem>>>()
    val organizations = MutableLiveData<List<OrganizationItem>>(emptyList())

    val selectedOrganization: LiveData<OrganizationItem?> = combinedFeedFilter.selectedOrganization

    /** The current school, as the organization the feed starts filtered by. */
    val defaultOrganization: LiveData<OrganizationItem?> = organizationRepository.currentSchool
        .filter { it.id > 0L }
        .asLiveData()
        .map { OrganizationItem(it.id, it.name) }

    val feed = MutableLiveData<ResultState<List<FeedItem>>>()

    fun selectOrganization(item: OrganizationItem?) {
        combinedFeedFilter.select(item)
        refresh()
    }

    fun loadOrganizations() {
        val first = organizationsState.value?.data == null
        organizationsState.value = ResultState.Loading(organizationsState.value?.data)
        viewModelScope.launch {
            organizationsState.value = try {
                ResultState.Success(combinedFeedFilter.organizations().also { organizations.value = it })
            } catch (e: Exception) {
                ResultState.Failure(message = e.message)
            }
            // The current school that came while the organizations were loading (FeedObserver drops it then).
            if (first && organizationsState.value is ResultState.Success) defaultOrganization.value?.let { selectOrganization(it) }
        }
    }

    /** The pages loaded so far, the running load, and whether the last page came back empty. */
    private var page = 0
    private var loading: Job? = null
    private var loadedAll = false

    override fun refresh() {
        page = 0
        loadedAll = false
        loading?.cancel()
        loadNextPage()
    }

    /** Appends the next page (the list's end has shown), unless one is loading or all are in. */
    fun loadNextPage() {
        if (loadedAll || loading?.isActive == true) return
        val shown = if (page == 0) emptyList() else feed.value?.data.orEmpty()
        val next = ++page
        feed.value = ResultState.Loading(feed.value?.data)
        loading = viewModelScope.launch {
            feed.value = try {
                ResultState.Success(shown + combinedFeedFilter.load(next).also { loadedAll = it.isEmpty() })
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                page--
                ResultState.Failure(data = shown, message = e.message)
            }
        }
    }
}
