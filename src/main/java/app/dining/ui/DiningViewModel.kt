/*
 * Holds the dining screen's state: school and district values from the organization repository, a
 * picked school option with the list filter derived from it, and a paged menu list built from the
 * data source factory. Paging, network state and the refresh, retry and reload actions all pass
 * through one Listing. A disclaimer is fetched once when the view model is created.
 */
package app.dining.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.asLiveData
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import common.ResultState
import app.dining.data.DiningDataSourceFactory
import app.mapper.DiningMapper
import app.menu.DiningMenu
import organization.OrganizationRepository
import organization.models.OrganizationOption
import app.paging.Listing
import app.ui.NavigationViewModel
import app.menu.TextPair
import androidx.lifecycle.viewModelScope
import com.branelor.media.models.DiningSelection
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filter

class DiningViewModel(
    private val dataSourceFactory: DiningDataSourceFactory,
    organizationRepository: OrganizationRepository,
    private val mapper: DiningMapper
) : NavigationViewModel() {

	// Only entries with a valid id are passed on
	val validSchool = organizationRepository.schoolState.asStateFlow().filter { it.id > 0L }.asLiveData()
	val validDistrict = organizationRepository.districtState.asStateFlow().filter { it.id > 0L }.asLiveData()
    val mutableSelection = MutableLiveData<DiningMenu?>()
    val selection: LiveData<DiningMenu?> = mutableSelection
    private val mutableSelected = MutableLiveData<OrganizationOption>()
	val selectedSchoolOption: LiveData<OrganizationOption> = mutableSelected
    /**
     * The options are copied once from the repository's current school list at construction, and
     * nothing in this class replaces them later.
     */
    private val mutableItems = MutableLiveData(organizationRepository.schools.value.map { OrganizationOption(it.id, it.name) })
    val schoolOptions: LiveData<List<OrganizationOption>> = mutableItems
    /** The picked school as the list's filter; null for all schools. */
    val diningSelection: LiveData<DiningSelection?> = mutableSelected.map { it?.let { o -> DiningSelection(o.id) } }

	val pagedList: LiveData<PagedList<DiningMenu>>
	val networkState: LiveData<ResultState<Any>>
	val pagingController: Listing<DiningMenu>

	init {
		// Pages hold 20 items and the initial load asks for 60, so the first load covers three
		// pages; placeholders are off, so the list holds only loaded items.
		val config = PagedList.Config.Builder()
			.setEnablePlaceholders(false)
			.setPageSize(20)
			.setPrefetchDistance(20)
			.setInitialLoadSizeHint(60)
			.build()
		val livePagedList = LivePagedListBuilder(dataSourceFactory, config).build()
		val refresh: () -> Unit = { dataSourceFactory.refresh() }
		val retry: () -> Unit = { dataSourceFactory.retry() }
		val reload: () -> Unit = { dataSourceFactory.reload() }
		// Both states are mapped from whatever source the factory's sourceLiveData last emitted.
		val initial = dataSourceFactory.sourceLiveData.map { it.initialState }
		val range = dataSourceFactory.sourceLiveData.map { it.loadState }
		pagingController = Listing<DiningMenu>(livePagedList, initial, range, refresh, retry, reload)
		pagedList = pagingController.pagedList
		networkState = pagingController.networkState
	}

	val dataState = dataSourceFactory.state.asLiveData()

	override fun reload() {
		pagingController.reload.invoke()
	}

    fun selectById(l: Long?) {

        // Takes the first option whose id equals l, so a null l or an id that is not among the
        // options stores null.
        val result = mutableItems.value?.firstOrNull {
            l != null && l == it.id
        }
        mutableSelected.value = result
    }

    // Read by the fragment and the shared dispatchers.
    val finishRequest = MutableLiveData<Any>()
    val diningMenuLive = MutableLiveData<DiningMenu?>()
    val diningLinksListLive: LiveData<PagedList<DiningMenu>> get() = pagedList
    val googleUrlStatus = MutableLiveData<String?>()
    val isConnected = MutableLiveData(true)
    val nonDiscriminationLink = MutableLiveData<DiningMenu?>()
    val disclaimer = MutableLiveData<TextPair>()

    /**
     * viewModelScope runs on the main dispatcher and may start this block at once, so the fields
     * it writes must be declared above it.
     */
    init {
        viewModelScope.launch {
            // Any exception from the call becomes null here, so a failed fetch leaves the link
            // unchanged and sets the disclaimer to a pair of nulls.
            val statement = runCatching { dataSourceFactory.api.getDisclaimer() }.getOrNull()
            statement?.let { nonDiscriminationLink.value = DiningMenu(title = it.title, url = it.url) }
            disclaimer.value = TextPair(statement?.title, statement?.text)
        }
    }

    /** The source of the menus, filtered by the picked school. */
    val menuSource: DiningDataSourceFactory get() = dataSourceFactory

    /** Opens the selected menu. */
    fun openDiningMenu() {
        // A null selection is passed on as null.
        diningMenuLive.value = selection.value
    }
}
