/*
 * Dagger factory that builds a new Retrofit instance on each get from the injected client, Gson
 * converter and base URL string. build reads all three settings together, so the order of the
 * builder calls has no effect, but a malformed URL makes baseUrl throw.
 */
package app.di.providers

import retrofit2.converter.gson.GsonConverterFactory
import dagger.internal.Factory
import okhttp3.OkHttpClient
import javax.inject.Provider
import modules.AppModule
import retrofit2.Retrofit

class RetrofitProvider(
    @JvmField val module: AppModule,
    @JvmField val gsonConverterFactoryProvider: Provider<GsonConverterFactory>,
    @JvmField val urlProvider: Provider<String>,
    @JvmField val okHttpClientProvider: Provider<OkHttpClient>
) : Factory<Any?> {
    override fun get(): Any? {
        val gsonConverterFactory = gsonConverterFactoryProvider.get()
        val url = urlProvider.get()
        val okHttpClient = okHttpClientProvider.get()

        return Retrofit.Builder()
            .client(okHttpClient)
            .addConverterFactory(gsonConverterFactory)
            .baseUrl(url)
            .build()
    }
}
