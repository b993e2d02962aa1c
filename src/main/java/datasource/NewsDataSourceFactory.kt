package datasource

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import app.paging.ListPageSource
import com.branelor.media.news.ui.model.NewsUI
import common.DiningState

/** Makes the paged news source; [isEmpty] holds the current source and its load states. */
class NewsDataSourceFactory(private val api: NewsApi) : DataSource.Factory<Int, NewsUI>() {

    val isEmpty = MutableLiveData<ListPageSource<NewsUI>>()

    override fun create(): DataSource<Int, NewsUI> =
        ListPageSource<NewsUI>({ page, size -> api.getNews(page, size) }).also { isEmpty.postValue(it) }

    fun refresh() {
        isEmpty.value?.invalidate()
    }

    fun retry() {
        isEmpty.value?.retry()
    }

    /** True while the first page of the current source is loading. */
    fun isRefreshing(): Boolean = isEmpty.value?.refreshState?.value is DiningState.Loading
}
