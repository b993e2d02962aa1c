package app.paging

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource

/** Makes a new [BasePagedSource] from [initialKey] on each (re)load; [sourceLiveData] holds the current one. */
abstract class BasePagedSourceFactory<K : Any, T>(val initialKey: K) : DataSource.Factory<K, Any>() {

    val sourceLiveData = MutableLiveData<BasePagedSource<K, T>>()

    abstract fun createDataSource(): BasePagedSource<K, T>

    override fun create(): DataSource<K, Any> {
        val source = createDataSource()
        source.initialKey = initialKey
        sourceLiveData.postValue(source)
        return source
    }

    fun refresh() {
        sourceLiveData.value?.invalidate()
    }

    fun retry() {
        sourceLiveData.value?.retry()
    }
}
