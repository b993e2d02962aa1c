package app.home.feed

import feed.FeedListItem
import retrofit2.http.GET

/** The home feed API (Retrofit). */
interface HomeFeed {

    @GET("home/feed")
    suspend fun getVisibleOrgFeed(): List<FeedListItem>
}
