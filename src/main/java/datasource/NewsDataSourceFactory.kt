package datasource

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import app.paging.ListPageSource
import com.branelor.media.news.ui.model.NewsUI
import common.ResultState

/** Makes the paged news source; [isEmpty] holds the current source and its load states. */
class NewsDataSourceFactory(private val api: NewsApi) : DataSource.Factory<Int, NewsUI>() {

    val isEmpty = MutableLiveData<ListPageSource<NewsUI>>()

    /** The schools whose news is listed (a news section's items); empty for the whole district's. */
    var organizationIds: List<Long> = emptyList()

    override fun create(): DataSource<Int, NewsUI> = ListPageSource<NewsUI>({ page, size ->
        api.getNews(page, size, organizationIds.joinToString(",").ifEmpty { null })
    }).also { isEmpty.postValue(it) }

    fun refresh() {
        isEmpty.value?.invalidate()
    }

    fun retry() {
        isEmpty.value?.retry()
    }

    /** True while the first page of the current source is loading. */
    fun isRefreshing(): Boolean = isEmpty.value?.refreshState?.value is ResultState.Loading
}
