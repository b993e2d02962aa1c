package organization.models

/** The organization above the school (the district); an id of 0 or less means none. */
data class SecondaryOrgUi(
    val id: Long = 0L,
    val name: String = ""
)
