package selection

import organization.OrganizationItem

/** Makes the staff filter's rows (organization items) from filter options. */
object StaffItem {
    fun of(name: String, id: Long): OrganizationItem = OrganizationItem(id, name)
}
