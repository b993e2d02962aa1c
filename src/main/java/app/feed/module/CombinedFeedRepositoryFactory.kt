/*
 * Delegates to CombinedFeedModule on each get, so every call creates a repository over a newly
 * created Retrofit service.
 */
package app.feed.module

import app.feed.CombinedFeedModule
import app.feed.repository.CombinedFeedRepository
import dagger.internal.Factory
import javax.inject.Provider
import retrofit2.Retrofit

/** Creates the [CombinedFeedRepository] through [CombinedFeedModule]. */
class CombinedFeedRepositoryFactory(
    private val module: CombinedFeedModule,
    private val retrofitProvider: Provider<*>,
    private val kind: Int
) : Factory<CombinedFeedRepository> {

    /**
     * The provider's value must be a Retrofit instance, or the cast throws ClassCastException.
     */
    override fun get(): CombinedFeedRepository = module.provideRepository(retrofitProvider.get() as Retrofit)
}
