/*
 * Each get() reads a Retrofit client from the provider and has HomeModule create the HomeFeed API
 * from it; a value of another type throws ClassCastException.
 */
package app.home.module

import app.home.di.HomeModule
import app.home.feed.HomeFeed
import dagger.internal.Factory
import javax.inject.Provider
import retrofit2.Retrofit

/** Creates the [HomeFeed] API through [HomeModule]. */
class HomeFeedFactory(
    private val module: HomeModule,
    private val retrofitProvider: Provider<*>,
    private val kind: Int
) : Factory<HomeFeed> {

    override fun get(): HomeFeed = module.provideHomeFeed(retrofitProvider.get() as Retrofit)
}
