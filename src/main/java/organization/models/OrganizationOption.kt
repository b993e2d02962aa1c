package organization.models

/** One school offered in a picker (for example the dining menu's school filter). */
data class OrganizationOption(
    val id: Long = 0L,
    val name: String = ""
)
