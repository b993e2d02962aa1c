/*
 * Builds a new CombinedFeedFilter on each get from sourceProvider's value, which must be a
 * CombinedFeedSource or the cast throws.
 */
package app.feed.filter

import app.feed.source.CombinedFeedSource
import dagger.internal.Factory
import javax.inject.Provider

/** Creates the [CombinedFeedFilter]. */
class CombinedFeedFilterFactory(
    private val kind: Int,
    private val sourceProvider: Provider<*>
) : Factory<CombinedFeedFilter> {

    override fun get(): CombinedFeedFilter = CombinedFeedFilter(sourceProvider.get() as CombinedFeedSource)
}
