package organization

import filter.FilterState
import kotlinx.coroutines.flow.MutableStateFlow
import organization.models.OrganizationUi
import organization.models.ScheduledUi
import organization.models.SchoolUi
import organization.models.SecondaryOrgUi

/** Holds the organizations the user has picked, as state flows the screens filter and observe. */
class OrganizationRepository {

    /** The school whose feed is shown. */
    val currentSchool = MutableStateFlow(SchoolUi())

    /** The school the documents, forms and dining screens use. */
    val primaryOrganization = MutableStateFlow(SchoolUi())
    val schoolState = MutableStateFlow(SchoolUi())
    val selectedSchool = MutableStateFlow(SchoolUi())

    /** The district above the school. */
    val secondaryOrganization = MutableStateFlow(SecondaryOrgUi())
    val districtState = MutableStateFlow(SecondaryOrgUi())

    /** The organizations and teams offered by the athletics screen. */
    val organizations = MutableStateFlow(OrganizationUi())
    val teams = MutableStateFlow(SchoolUi())

    /** The organizations whose events the calendar shows. */
    val activeClasswork = MutableStateFlow(SchoolUi())
    val scheduledClasswork = MutableStateFlow(ScheduledUi())

    /** The organization whose news is shown, and its summary; null until one is loaded. */
    val organization = MutableStateFlow<OrganizationUi?>(null)
    val organizationSummary = MutableStateFlow<OrganizationUi?>(null)

    /** The filters active on the forms list. */
    val filterFlow = MutableStateFlow(FilterState())

    /** The district's schools, as the server lists them. */
    val schools = MutableStateFlow<List<SchoolUi>>(emptyList())

    /** Takes the district from the server; the stored school (or else the first) becomes the current one. */
    fun setOrganization(district: OrganizationDto, storedSchoolId: String?) {
        val organizationUi = OrganizationUi(district.id, district.name)
        secondaryOrganization.value = SecondaryOrgUi(district.id, district.name)
        districtState.value = secondaryOrganization.value
        organization.value = organizationUi
        organizationSummary.value = organizationUi
        schools.value = district.schools
        val school = district.schools.firstOrNull { it.id.toString() == storedSchoolId }
            ?: district.schools.firstOrNull() ?: return
        currentSchool.value = school
        primaryOrganization.value = school
        schoolState.value = school
        selectedSchool.value = school
    }
}
