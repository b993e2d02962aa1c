package app.home

import app.home.di.HomeModule
import badges.BadgesInterceptor
import dagger.internal.Factory
import homefeed.HomeFeedRepository
import javax.inject.Provider
import okhttp3.OkHttpClient
import organization.OrganizationRepository
import profiling.ProfilerInterceptor
import schoolapp.ApptegySchoolAppRepository

/**
 * Creates either the [HomeViewModel] (kind 0) or the OkHttp client (kind 1).
 */
class HomeViewModelProviderFactory : Factory<Any> {
    /**
     * Set only by the constructors. get() relies on it to know whether dependency is a Provider
     * (0) or the HomeModule (1).
     */
    private val kind: Int
    private val firstProvider: Provider<*>
    private val secondProvider: Provider<*>

    // Third provider for kind 0, the module for kind 1
    private val dependency: Any

    constructor(
        homeFeedRepositoryProvider: Provider<*>,
        organizationRepositoryProvider: Provider<*>,
        branelorSchoolAppRepositoryProvider: Provider<*>
    ) {
        kind = 0
        firstProvider = homeFeedRepositoryProvider
        secondProvider = organizationRepositoryProvider
        dependency = branelorSchoolAppRepositoryProvider
    }

    constructor(
        module: HomeModule,
        badgesInterceptorProvider: Provider<*>,
        profilerInterceptorProvider: Provider<*>
    ) {
        kind = 1
        dependency = module
        firstProvider = badgesInterceptorProvider
        secondProvider = profilerInterceptorProvider
    }

    /**
     * Nothing is cached. Every call builds a new view model or a new OkHttp client, with providers
     * resolved again.
     */
    override fun get(): Any = when (kind) {
        0 -> HomeViewModel(
            firstProvider.get() as HomeFeedRepository,
            secondProvider.get() as OrganizationRepository,
            (dependency as Provider<*>).get() as ApptegySchoolAppRepository
        )
        else -> {
            val badgesInterceptor = firstProvider.get() as BadgesInterceptor
            // The profiler interceptor is resolved but not added to the client
            val profilerInterceptor = secondProvider.get() as ProfilerInterceptor
            // Requests pass through badgesInterceptor, and hostnames are checked by OkHttp's own
            // verifier.
            OkHttpClient.Builder()
                .addInterceptor(badgesInterceptor)
                .build()
        }
    }
}
