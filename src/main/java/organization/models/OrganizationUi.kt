package organization.models

/** An organization (school or district) as the screens show it. */
data class OrganizationUi(
    val id: Long = 0L,
    val name: String = ""
)
