package staffapi

import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The staff directory endpoint of the platform API.
 */
interface StaffApi {
    @GET("staff")
    suspend fun getStaff(
        @Query("organization_id") organizationId: Long?,
        @Query("query") query: String?
    ): List<StaffMemberDto>
}

/** A staff member as the API returns it. */
data class StaffMemberDto(
    val id: Long = 0L,
    val name: String? = null,
    val title: String? = null,
    val imageUrl: String? = null,
    val link: String? = null,
    val phoneNumber: String? = null,
    val email: String? = null
)
