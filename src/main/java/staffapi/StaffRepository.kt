package staffapi

/**
 * Reads the staff directory, optionally of one organization and matching a search query.
 */
class StaffRepository(private val api: StaffApi) {
    suspend fun getStaff(organizationId: Long?, query: String?): List<StaffMemberDto> =
        api.getStaff(organizationId, query)
}
