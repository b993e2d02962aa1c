/*
 * Each get() builds a new HomeRepository from its two providers, casting their untyped results; a
 * provider that returns another type throws ClassCastException.
 */
package app.home.data

import app.home.feed.HomeFeed
import app.home.mapper.HomeMapper
import dagger.internal.Factory
import javax.inject.Provider

/** Creates the [HomeRepository]. */
class HomeRepositoryFactory(
    private val homeFeedProvider: Provider<*>,
    private val mapperProvider: Provider<*>,
    private val kind: Int
) : Factory<HomeRepository> {

    override fun get(): HomeRepository =
        HomeRepository(homeFeedProvider.get() as HomeFeed, mapperProvider.get() as HomeMapper)
}
