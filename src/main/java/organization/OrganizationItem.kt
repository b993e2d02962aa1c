package organization

import java.io.Serializable

/** One organization (or other choice) of a list or selection dialog; Serializable for Bundles. */
data class OrganizationItem(
    val id: Long = 0L,
    val name: String = ""
) : Serializable
