package datasource

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import app.paging.ListPageSource
import com.branelor.media.news.ui.model.NewsUI
import common.ResultState

/** Makes the paged news source; [currentSource] holds the latest one made, with its load states. */
class NewsDataSourceFactory(private val api: NewsApi) : DataSource.Factory<Int, NewsUI>() {

    val currentSource = MutableLiveData<ListPageSource<NewsUI>>()

    /** The schools whose news is listed (a news section's items); empty for the whole district's. */
    var organizationIds: List<Long> = emptyList()

    override fun create(): DataSource<Int, NewsUI> = ListPageSource<NewsUI>({ page, size ->
        api.getNews(page, size, organizationIds.joinToString(",").ifEmpty { null })
    }).also { currentSource.postValue(it) }

    fun refresh() {
        currentSource.value?.invalidate()
    }

    fun retry() {
        currentSource.value?.retry()
    }

    /** True while the first page of the current source is loading. */
    fun isRefreshing(): Boolean = currentSource.value?.refreshState?.value is ResultState.Loading
}
