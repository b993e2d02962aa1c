/*
 * Builds a fresh CombinedFeedViewModel on every get from three providers, returning it as a plain
 * ViewModel for the factory map.
 */
package app.feed.ui

import androidx.lifecycle.ViewModel
import app.feed.filter.CombinedFeedFilter
import dagger.internal.Factory
import javax.inject.Provider
import organization.OrganizationRepository
import schoolapp.ApptegySchoolAppRepository

/** Creates the [CombinedFeedViewModel] (typed as the ViewModel the factory map holds). */
class CombinedFeedViewModelProvider(
    private val organizationRepositoryProvider: Provider<*>,
    private val combinedFeedFilterProvider: Provider<*>,
    private val schoolAppRepositoryProvider: Provider<*>
) : Factory<ViewModel> {

    /**
     * Arguments are cast in constructor order; a provider that yields the wrong type throws
     * ClassCastException here, before the view model exists.
     */
    override fun get(): ViewModel = CombinedFeedViewModel(
        organizationRepositoryProvider.get() as OrganizationRepository,
        combinedFeedFilterProvider.get() as CombinedFeedFilter,
        schoolAppRepositoryProvider.get() as ApptegySchoolAppRepository
    )
}
