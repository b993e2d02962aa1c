/*
 * Builds a paged list of notifications from the repository, with 20 items a page, a first load of
 * 60 and no placeholders. Each data source the factory creates is posted to sources. The refresh
 * and network states and the refresh, retry and reload actions therefore follow the newest source.
 */
package com.branelor.media.notifications.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import androidx.paging.DataSource
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import app.paging.ListPageSource
import app.paging.Listing
import app.ui.NavigationViewModel
import notifications.NotificationsRepository

/** The user's notifications, paged (20 a page, the first load 60). */
class NotificationsViewModel(private val repository: NotificationsRepository) : NavigationViewModel() {

    private val sources = MutableLiveData<ListPageSource<NotificationUi>>()

    private val factory = object : DataSource.Factory<Int, NotificationUi>() {
        // Invalidating a source makes the paged list ask this factory for a new one, and posting
        // it moves the switchMap'd states over to that source.
        override fun create(): DataSource<Int, NotificationUi> =
            ListPageSource<NotificationUi>({ page, size -> repository.getNotifications(page, size) })
                .also { sources.postValue(it) }
    }

    val listController = Listing(
        LivePagedListBuilder(
            factory,
            PagedList.Config.Builder()
                .setEnablePlaceholders(false)
                .setPageSize(20)
                .setPrefetchDistance(20)
                .setInitialLoadSizeHint(60)
                .build()
        ).build(),
        sources.switchMap { it.refreshState },
        sources.switchMap { it.networkState },
        { sources.value?.invalidate() },
        { sources.value?.retry() },
        { sources.value?.invalidate() }
    )

    override fun reload() {
        listController.reload.invoke()
    }
}
