/*
 * A function object that passes the organizations picked from a list to the settings view model's
 * selectOrganizations.
 */
package callbacks

import com.branelor.media.settings.ui.SettingsFragment
import organization.OrganizationItem

class OrganizationsSelectedCallback(private val fragment: SettingsFragment) : (List<OrganizationItem>) -> Unit {
    override fun invoke(items: List<OrganizationItem>) {
        fragment.settingsViewModel.selectOrganizations(items)
    }
}
