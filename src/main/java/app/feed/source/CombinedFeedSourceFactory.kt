/*
 * Builds a new CombinedFeedSource on each get from the repository and mapper providers; a value of
 * the wrong type from either makes its cast throw ClassCastException.
 */
package app.feed.source

import app.feed.mapper.CombinedFeedMapper
import app.feed.repository.CombinedFeedRepository
import dagger.internal.Factory
import javax.inject.Provider

/** Creates the [CombinedFeedSource]. */
class CombinedFeedSourceFactory(
    private val repositoryProvider: Provider<*>,
    private val mapperProvider: Provider<*>,
    private val kind: Int
) : Factory<CombinedFeedSource> {

    override fun get(): CombinedFeedSource = CombinedFeedSource(
        repositoryProvider.get() as CombinedFeedRepository,
        mapperProvider.get() as CombinedFeedMapper
    )
}
