package app.filters

import organization.OrganizationItem

/** Turns filter options into the choices of the selection dialog. */
class ItemMapper {
    fun toFilterItem(name: String, id: Long): OrganizationItem = OrganizationItem(id, name)
}
