/*
 * Serves a paged news list from a data source factory, with refresh and network state followed
 * through the factory's current source. Organization and summary flows reach observers as LiveData
 * once they are non-null with a positive id. loadNews records the article to show, then reloads
 * through the same refresh path.
 */
package news

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.switchMap
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import app.ui.NavigationViewModel
import com.branelor.media.news.ui.model.NewsUI
import datasource.NewsDataSourceFactory
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import mapper.NewsMapper
import organization.OrganizationItem
import organization.OrganizationRepository
import app.paging.Listing as PagedState

class NewsViewModel(
  organizationRepository: OrganizationRepository,
  newsDataSourceFactory: NewsDataSourceFactory,
  mapper: NewsMapper
) : NavigationViewModel() {
  private val _dataSourceFactory = newsDataSourceFactory
  private val _newsMapper = mapper

  // Only values with a positive id are passed on
  val countFlow =
    organizationRepository.organization
      .filterNotNull()
      .filter { it.id > 0L }
      .asLiveData()
  /**
   * Same rule as countFlow: null values and ids of zero or below never reach observers.
   */
  val summaryFlow =
    organizationRepository.organizationSummary
      .filterNotNull()
      .filter { it.id > 0L }
      .asLiveData()

  private val _selectedItem = MutableLiveData<OrganizationItem?>()
  val selectedItemLive: LiveData<OrganizationItem?> = _selectedItem

  /**
   * A snapshot of the repository's schools taken at construction; nothing in this class updates it
   * later.
   */
  private val _items = MutableLiveData(organizationRepository.schools.value.map { OrganizationItem(it.id, it.name) })

  /**
   * Pages hold 20 items without placeholders, and the first load asks for 60. The next page is
   * fetched once the list is within 20 items of its end. The two state LiveData switch to the new
   * source whenever currentSource emits one.
   */
  val pagedState =
    PagedState(
      LivePagedListBuilder(
        _dataSourceFactory,
        PagedList.Config.Builder()
          .setEnablePlaceholders(false)
          .setInitialLoadSizeHint(60)
          .setPageSize(20)
          .setPrefetchDistance(20)
          .build()
      ).build(),
      _dataSourceFactory.currentSource.switchMap { it.refreshState },
      _dataSourceFactory.currentSource.switchMap { it.networkState },
      { _dataSourceFactory.refresh() },
      { _dataSourceFactory.retry() },
      { _dataSourceFactory.isRefreshing() }
    )
  val pagedList: LiveData<PagedList<NewsUI>> = pagedState.pagedList
  val networkState = pagedState.networkState

  override fun refresh() {
    pagedState.refresh.invoke()
  }

  /**
   * A null or unknown id clears the selection; with duplicate ids the first match wins.
   */
  fun selectItem(id: Long?) {
    _selectedItem.value = _items.value?.firstOrNull { it.id == id }
  }

  /** The article to show once the news is loaded (null for the top). */
  data class NewsStatus(val targetId: Long?)

  private val _status = MutableLiveData<NewsStatus>()
  val status: LiveData<NewsStatus> = _status

  /** The news section the user opened lists its items' (schools') news. */
  fun setNewsItems(ids: List<Long>) {
    _dataSourceFactory.organizationIds = ids
  }

  /** Reloads the news, then shows the article [targetId] (the top when null). */
  fun loadNews(targetId: Long?) {
    // Status is set before the reload starts, so observers already hold the target.
    _status.value = NewsStatus(targetId)
    refresh()
  }
}
