package app.ui.listeners2

import androidx.lifecycle.MutableLiveData
import app.ui.NavigationViewModel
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

    /** A tapped row: it becomes the school whose feed is shown. */
    fun onSchoolSelected(school: SchoolUi) {
        organizationRepository.selectedSchool.value = school
        organizationRepository.currentSchool.value = school
    }
}
