/*
 * Loads the live feed's first page into posts as a ResultState and keeps the selectable
 * organizations and the chosen one. refresh() goes through FilterState, which marks posts Loading,
 * then sets Success or Failure when getLiveFeed returns or throws. selectFilter only updates
 * selectedFilter; the request reads filterState.selectedId.
 */
package com.branelor.app.live_feed.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.ui.NavigationViewModel
import common.ResultState
import filter.FilterOption
import kotlinx.coroutines.launch
import livefeed.LiveFeedApi
import livefeed.LiveFeedItem
import organization.OrganizationRepository

/** The live feed's posts, optionally of one organization (the filter). */
class LiveFeedViewModel(
    private val liveFeedApi: LiveFeedApi,
    private val organizationRepository: OrganizationRepository
) : NavigationViewModel() {

    /** The organizations the feed can be filtered by: the district's schools. */
    val filterSources = MutableLiveData(organizationRepository.schools.value.map { FilterOption(it.id, it.name) })

    private val mutableSelectedFilter = MutableLiveData<FilterOption?>()
    val selectedFilter: LiveData<FilterOption?> = mutableSelectedFilter

    val posts = MutableLiveData<ResultState<List<LiveFeedItem>>>()

    /** The organization the posts are loaded for; refresh() reloads them. */
    val filterState = FilterState()

    fun selectFilter(id: Long?) {
        mutableSelectedFilter.value = filterSources.value?.firstOrNull { it.id == id }
    }

    override fun refresh() {
        filterState.refresh()
    }

    inner class FilterState {
        var selectedId: Long? = null

        fun refresh() {
            // Loading keeps the previous data, so the list stays filled while it reloads. A
            // Failure carries only the message.
            posts.value = ResultState.Loading(posts.value?.data)
            viewModelScope.launch {
                posts.value = try {
                    // Always requests page 1 with PAGE_SIZE posts, and passes a null selectedId as
                    // is. Overlapping refreshes each write posts, so the last one to finish wins.
                    ResultState.Success(liveFeedApi.getLiveFeed(selectedId, 1, PAGE_SIZE))
                } catch (e: Exception) {
                    ResultState.Failure(message = e.message)
                }
            }
        }
    }

    companion object {
        const val PAGE_SIZE = 20
    }
}
