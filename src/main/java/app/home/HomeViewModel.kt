/*
 * Holds the home screen's observable state as LiveData. A refresh arrives as a Unit on
 * _refreshFeed, and switchedFeed answers it with the visible organization feed from the
 * repository, while filteredFeedState follows the current school.
 */
package app.home

import androidx.lifecycle.asLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import app.menu.DailyMenu
import app.ui.NavigationViewModel
import feed.FeedListItem
import feeditem.FeedItem
import homefeed.HomeFeedRepository
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filter
import organization.OrganizationRepository
import organization.models.SchoolUi
import schoolapp.ApptegySchoolAppRepository

class HomeViewModel(
    private var homeFeedRepository: HomeFeedRepository,
    private val organizationRepository: OrganizationRepository,
    branelorSchoolAppRepository: ApptegySchoolAppRepository
) : NavigationViewModel() {

    /**
     * This state represents the current filtered available feed based on whether it has an
     * [SchoolUi.availableFeedCount] greater than 0
     */
    val filteredFeedState =
        organizationRepository.currentSchool
            .asStateFlow()
            .filter { it.availableFeedCount > 0L }
            .asLiveData()

    private val _feed = MutableLiveData<DailyMenu>()
    /**
     * This and the other public properties below are the same object as the private field just
     * above and are typed MutableLiveData, so callers can also set values on them.
     */
    val feed: MutableLiveData<DailyMenu> = _feed

    private val _feedList = MutableLiveData<List<FeedListItem>>()
    val feedList: MutableLiveData<List<FeedListItem>> = _feedList

    private val _feedItems = MutableLiveData<List<FeedItem>>()
    val feedItems: MutableLiveData<List<FeedItem>> = _feedItems

    // Trigger helpers for repeatable actions
    val _refreshFeed = MutableLiveData<Unit>()

    private val _isLoading = MutableLiveData<Boolean>()
    val isLoading: MutableLiveData<Boolean> = _isLoading

    /**
     * Each value on _refreshFeed builds a new LiveData from getVisibleOrgFeed() and drops the
     * previous source. Before the first refresh, it emits nothing.
     */
    val switchedFeed = _refreshFeed.switchMap {
        homeFeedRepository.getVisibleOrgFeed()
            .asLiveData()
    }
}
