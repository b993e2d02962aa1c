package app.staff

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.ui.NavigationViewModel
import com.branelor.media.staff.ui.model.StaffMemberUI
import common.ResultState
import organization.OrganizationItem
import organization.OrganizationRepository
import staffdomain.StaffUseCase

/**
 * The staff directory: the members of the selected organization that match the search query.
 */
class StaffViewModel(
    val organizationRepository: OrganizationRepository,
    staffUseCase: StaffUseCase
) : NavigationViewModel() {

    val staffDataSourceFactory = StaffDataSourceFactory(viewModelScope, staffUseCase)

    /** True from a refresh request until its load ends (the screen then drops the search). */
    val refreshing = MutableLiveData(false)

    val pagedStaffState = PagedStaffState(staffDataSourceFactory.state) {
        refreshing.value = true
        staffDataSourceFactory.invalidate()
    }

    /** The loaded members; a failed load keeps the members shown before. */
    val staffMember: LiveData<List<StaffMemberUI>> = MediatorLiveData<List<StaffMemberUI>>().apply {
        addSource(staffDataSourceFactory.state) { state ->
            if (state !is ResultState.Loading) refreshing.value = false
            if (state !is ResultState.Loading && state.data != null) value = state.data
        }
    }

    /** Set when the screen is opened right after signing in; the screen then hides its menu. */
    val arrivingFromLogin = MutableLiveData<Boolean>()

    private val _searchQuery = MutableLiveData<String?>()
    val searchQuery: LiveData<String?> = _searchQuery

    /** The organizations the list can be filtered by, and the one selected. */
    val staffList = MutableLiveData<List<OrganizationItem>>()
    val filterOptions: LiveData<List<OrganizationItem>> = staffList
    val selectedStaff = MutableLiveData<OrganizationItem?>()
    val selectedFilter: LiveData<OrganizationItem?> = selectedStaff

    init {
        staffList.value = organizationRepository.schools.value.map { OrganizationItem(it.id, it.name) }
        staffDataSourceFactory.invalidate()
    }

    /** Filters the list by an organization; null clears the filter. */
    fun selectStaff(item: OrganizationItem?) {
        selectedStaff.value = item
        staffDataSourceFactory.organizationId = item?.id
        staffDataSourceFactory.invalidate()
    }

    fun clearSearch() {
        _searchQuery.value = null
        staffDataSourceFactory.query = null
        staffDataSourceFactory.invalidate()
    }

    /** Opens the contact sheet of a member. */
    fun openStaffMember(member: StaffMemberUI, position: Int) {
        navigate(StaffDetailAction(member, position))
    }
}
