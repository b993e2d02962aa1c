/*
 * Dagger factory that returns a new copy of the provided OkHttpClient with the
 * PassThroughInterceptor added on each get call, reading the reset, profiler and client providers
 * in that order.
 */
package app.di.providers

import dagger.internal.Factory
import okhttp3.OkHttpClient
import javax.inject.Provider
import interceptors.PassThroughInterceptor
import modules.AppModule
import profiling.ProfilerInterceptor

class OkHttpClientProvider(
    @JvmField val module: AppModule,
    @JvmField val resetProvider: Provider<PassThroughInterceptor>,
    @JvmField val profilerProvider: Provider<ProfilerInterceptor>,
    @JvmField val okHttpClientProvider: Provider<OkHttpClient>
) : Factory<Any?> {
    override fun get(): Any? {
        val reset = resetProvider.get()
        val profiler = profilerProvider.get()
        val okHttpClient = okHttpClientProvider.get()

        return okHttpClient.newBuilder()
            .addInterceptor(reset)
            .build()
    }
}
