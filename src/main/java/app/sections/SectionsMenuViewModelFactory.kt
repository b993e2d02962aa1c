/*
 * Builds a SectionsMenuViewModel by casting each provider's value to the constructor parameter of
 * the same kind. A provider bound to another type makes get throw a ClassCastException.
 */
package app.sections

import app.sections.filter.SectionsFilter
import dagger.internal.Factory
import javax.inject.Provider
import organization.OrganizationRepository

/** Creates the [SectionsMenuViewModel]. */
class SectionsMenuViewModelFactory(
    private val organizationRepositoryProvider: Provider<*>,
    private val sectionsRepositoryProvider: Provider<*>,
    private val sectionsFilterProvider: Provider<*>,
    private val kind: Int
) : Factory<SectionsMenuViewModel> {

    override fun get(): SectionsMenuViewModel = SectionsMenuViewModel(
        organizationRepositoryProvider.get() as OrganizationRepository,
        sectionsRepositoryProvider.get() as SectionsRepository,
        sectionsFilterProvider.get() as SectionsFilter
    )
}
