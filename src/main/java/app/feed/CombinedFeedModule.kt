package app.feed

import app.feed.repository.CombinedFeedRepository
import app.feed.repository.CombinedFeedService
import retrofit2.Retrofit

/** Provides the combined feed repository from the app's Retrofit client. */
class CombinedFeedModule {

    fun provideRepository(retrofit: Retrofit): CombinedFeedRepository =
        CombinedFeedRepository(retrofit.create(CombinedFeedService::class.java))
}
