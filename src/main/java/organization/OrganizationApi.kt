package organization

import organization.models.SchoolUi
import retrofit2.http.GET

/** The organization (district) of the platform API: its schools and the features that set the app's mode. */
interface OrganizationApi {
    @GET("organization")
    suspend fun getOrganization(): OrganizationDto
}

data class OrganizationDto(
    val id: Long,
    val name: String,
    val mediaOnly: Boolean,
    val roomsEnabled: Boolean,
    val schools: List<SchoolUi>
)
