package app.home.di

import app.home.feed.HomeFeed
import retrofit2.Retrofit

/** Provides the home feed API from the app's Retrofit client. */
class HomeModule {

    fun provideHomeFeed(retrofit: Retrofit): HomeFeed = retrofit.create(HomeFeed::class.java)
}
