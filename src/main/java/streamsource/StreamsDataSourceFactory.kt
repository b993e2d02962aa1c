package streamsource

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import app.classwork.remote.ClassworkRemoteDataSource
import app.classwork.ui.StreamFilter
import app.classwork.ui.StreamItemUI
import classes.ClassesRepository

/**
 * Creates the data source of the selected class's stream; [sourceLiveData] carries the current
 * source each time it is created or its load state changes.
 */
class StreamsDataSourceFactory(
    private val remote: ClassworkRemoteDataSource,
    private val classesRepository: ClassesRepository
) : DataSource.Factory<Int, StreamItemUI>() {

    val sourceLiveData = MutableLiveData<StreamsDataSource>()

    /**
     * Changing the filter reloads the list.
     */
    var listType: StreamFilter = StreamFilter.ALL_POSTS
        set(value) {
            field = value
            invalidate()
        }

    override fun create(): DataSource<Int, StreamItemUI> =
        StreamsDataSource(
            remote,
            classesRepository.classes.value.data.classId,
            listType
        ) { sourceLiveData.postValue(it) }.also { sourceLiveData.postValue(it) }

    fun retry() {
        sourceLiveData.value?.retry()
    }

    fun invalidate() {
        sourceLiveData.value?.invalidate()
    }

    fun clear() {
        sourceLiveData.value?.invalidate()
    }
}
