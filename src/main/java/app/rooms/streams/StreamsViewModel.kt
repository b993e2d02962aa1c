/*
 * Serves a paged feed of class stream posts, built from the injected data source factory, with
 * load state, tab and filter selection, class data and badge counts. Retrying or refreshing the
 * pager also asks the badges notifier for a new count, and that count reaches liveStreams through
 * the mediator set up in init. Class events pass on only when their id is non-empty. Translating a
 * post reports Loading, then Success or Failure, for the same StreamItemUI through eventsState.
 */
package app.rooms.streams

import stream.postTypeName
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import app.classwork.ui.StreamFilter
import app.classwork.ui.StreamItemUI
import app.ui.NavigationViewModel
import auth.AuthRepository
import stream.StreamsCount
import badges.BadgesNotifier
import classes.ClassesRepository
import classmodel.ClassesResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import pagination.PagedResult
import common.ResultState
import common.Event
import stream.TranslatedPost
import streamdata.StreamRepository
import streamsource.StreamsDataSourceFactory

class StreamsViewModel(
    authRepository: AuthRepository,
    val streamsDataSourceFactory: StreamsDataSourceFactory,
    val classesRepository: ClassesRepository,
    private val streamRepository: StreamRepository,
    private val badgesNotifier: BadgesNotifier,
) : NavigationViewModel() {

    /**
     * Created with no replay, so events emitted while nothing collects eventsState are dropped.
     */
    private val _events = MutableSharedFlow<ResultState<StreamItemUI>>()
    val eventsState = _events.asSharedFlow()

    /**
     * Loads 60 items at first (three pages), then pages of 20, and fetches ahead when within 20
     * items of the end. With placeholders off, the list grows as pages arrive. Retry and refresh
     * also re-fetch badges; clear does not.
     */
    val streamsPager = PagedResult(
        pagedList = LivePagedListBuilder(
            streamsDataSourceFactory,
            PagedList.Config.Builder()
                .setEnablePlaceholders(false)
                .setPageSize(20)
                .setPrefetchDistance(20)
                .setInitialLoadSizeHint(60)
                .build()
        ).build(),
        itemsMapping = streamsDataSourceFactory.sourceLiveData.map { page -> page.networkState },
        loadState = streamsDataSourceFactory.sourceLiveData.map { page -> page.initialLoadState },
        retry = {
            streamsDataSourceFactory.retry()
            updateBadges()
        },
        refresh = {
            streamsDataSourceFactory.invalidate()
            updateBadges()
        },
        clear = {
            streamsDataSourceFactory.clear()
        }
    )

    private val _liveStreams = MediatorLiveData<StreamsCount>()
    val liveStreams = _liveStreams
    val pagedStreams: LiveData<PagedList<StreamItemUI>> = streamsPager.pagedList
    val loadState = streamsPager.loadState

    /**
     * selectedTab and mutableTabIndex both expose this same LiveData, while selectedIndex is a
     * separate plain field.
     */
    private val _selectedTab = MutableLiveData(0)
    val selectedTab = _selectedTab
    val mutableTabIndex: MutableLiveData<Int> get() = _selectedTab
    var selectedIndex = 0

    val tabs = arrayOf(StreamFilter.ALL_POSTS, StreamFilter.ANNOUNCEMENTS, StreamFilter.CLASSWORK)
    /**
     * Reads selectedIndex once, at construction, so the first filter is ALL_POSTS; later changes
     * to selectedIndex do not reach this value.
     */
    private val _selectedType = MutableLiveData(tabs[selectedIndex])
    val selectedType = _selectedType
    val mutableSelectedType: MutableLiveData<StreamFilter> get() = _selectedType

    val classes = FilteredClassesFlow(classesRepository.classes).asLiveData()

    // Reloads the stream whenever a non-empty class list arrives
    val classesList = classesRepository.classesList.onEach {
        // asLiveData collects only while the LiveData has an active observer, so this reload runs
        // only while classesList is observed.
        if (it.isNotEmpty()) {
            streamsPager.retry.invoke()
        }
    }.asLiveData()

    val user = authRepository.user

    init {
        // Fetches a first badge count; results arrive through the source added below, which
        // updates liveStreams only while it has active observers.
        updateBadges()
        liveStreams.addSource(badgesNotifier.badgesCount.asLiveData()) {
            liveStreams.value = it
        }
    }

    /**
     * Uses the class id of the current classes value and the "stream" section, in the ViewModel's
     * scope.
     */
    private fun updateBadges() {
        badgesNotifier.retrieveBadgesCount(
            classesRepository.classes.value.data.classId,
            "stream",
            viewModelScope
        )
    }

    private class FilteredClassesFlow(
        private val upstream: Flow<Event<ClassesResult>>
    ) : Flow<Event<ClassesResult>> {

        /**
         * Each collect subscribes to upstream again, wrapping the collector in the id filter.
         */
        override suspend fun collect(collector: FlowCollector<Event<ClassesResult>>) {
            upstream.collect(FilteredClassesCollector(collector))
        }
    }

    // Passes on only classes whose id is set
    private class FilteredClassesCollector(
        private val downstream: FlowCollector<Event<ClassesResult>>
    ) : FlowCollector<Event<ClassesResult>> {

        override suspend fun emit(value: Event<ClassesResult>) {
            // Events with an empty id are dropped rather than passed on.
            if (value.data.id.isNotEmpty()) {
                downstream.emit(value)
            }
        }
    }

    // The list items' actions (an announcement's translation) go through here.
    val feedViewModel: StreamsViewModel get() = this

    fun dispatchAction(item: StreamItemUI) = translatePost(item)

    /**
     * A post that is already selected or already has a subtitle only toggles isSelected, without a
     * request. For example, the first tap on an unselected post with no subtitle fetches the
     * translation and selects it, a second tap deselects it, and a third reselects it using the
     * stored text.
     */
    fun translatePost(streamUI: StreamItemUI) {
        viewModelScope.launch {
            _events.emit(ResultState.Loading(streamUI))
            if (streamUI.isSelected || streamUI.headerSubtitle.isNotEmpty()) {
                streamUI.isSelected = !streamUI.isSelected
                _events.emit(ResultState.Success(streamUI))
            } else {
                val id = streamUI.streamId
                val type = postTypeName(streamUI.viewType)
                // The repository flow runs on the IO dispatcher, and collectLatest cancels
                // unfinished handling of a result when a newer one arrives; Loading and other
                // states are ignored.
                streamRepository.translatePost(id, type).flowOn(Dispatchers.IO).collectLatest {
                    when (it) {
                        is ResultState.Success -> {
                            val post = it.value as TranslatedPost?
                            streamUI.headerSubtitle = post?.content ?: ""
                            streamUI.headerTitle = post?.title ?: ""
                            streamUI.isSelected = !streamUI.isSelected
                            _events.emit(ResultState.Success(streamUI))
                        }
                        is ResultState.Failure -> _events.emit(ResultState.Failure(streamUI, it.message, it.code))
                        else -> Unit
                    }
                }
            }
        }
    }
}
