package app.ui.schoolsmenu

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.ui.NavigationViewModel
import common.Event
import kotlinx.coroutines.launch
import manager.ManagerFunctions
import organization.OrganizationRepository
import organization.models.SchoolUi
import preferences.SharedPreferencesManager

/**
 * The schools menu: the schools the user can pick (SchoolsAdapter rows) and the picked one.
 * [database] is what the injector's DatabaseModule provides for it.
 */
class SchoolsMenuViewModel(
    val organizationRepository: OrganizationRepository,
    val preferencesManager: SharedPreferencesManager,
    val database: Any?
) : NavigationViewModel() {

    val schools = MutableLiveData<List<SchoolUi>>()

    /** A school was picked: the menu closes. */
    val schoolSelected = MutableLiveData<Event<SchoolUi>>()

    init {
        viewModelScope.launch { organizationRepository.schools.collect { schools.value = it } }
    }

    /** A tapped row: it becomes the school whose feed is shown, also at the next start. */
    fun onSchoolSelected(school: SchoolUi) {
        organizationRepository.selectedSchool.value = school
        organizationRepository.currentSchool.value = school
        preferencesManager.sharedPreferences.edit().putString(ManagerFunctions.SCHOOL_ID, school.id.toString()).apply()
        schoolSelected.value = Event(school)
    }
}
