/*
 * Dagger factory that builds Retrofit instances or Retrofit-backed service interfaces, chosen by
 * providerId. Ids 0 and 1 give a plain Gson Retrofit from a URL string and a client. Id 3 creates
 * SectionsService with its base URL read from preferences. Any other id, including 2, creates
 * FormsV2Api with a JSON:API converter ahead of Gson. secondProvider and thirdProvider change type
 * with the id (URL then client, or client then preferences), so their wiring must match the id.
 */
package app.di.providers

import com.branelor.media.forms_v2.provider.repository.models.FormElementDTO
import com.branelor.media.forms_v2.provider.repository.models.FormsResponseDTO
import com.branelor.media.forms_v2.provider.repository.models.IconDTO
import com.github.jasminb.jsonapi.retrofit.JSONAPIConverterFactory
import retrofit2.converter.gson.GsonConverterFactory
import dagger.internal.Factory
import app.sections.api.SectionsService
import formsv2.FormsV2Api
import manager.ManagerFunctions
import okhttp3.OkHttpClient
import javax.inject.Provider
import dagger.internal.Preconditions
import preferences.SharedPreferencesManager
import com.fasterxml.jackson.databind.ObjectMapper
import retrofit2.Retrofit

/**
 * Provider for a Retrofit object (providerId 0 and 1) or the forms API (any other providerId)
 */
class RetrofitFactoryProvider(
    @JvmField val module: Any,
    @JvmField val gsonConverterFactory: Provider<GsonConverterFactory>,
    @JvmField val secondProvider: Provider<*>,
    @JvmField val thirdProvider: Provider<*>,
    @JvmField val providerId: Int
) : Factory<Any?> {

    /**
     * Builds a Retrofit object from the Gson converter, the base URL and the OkHttp client providers
     */
    fun createRetrofit(): Retrofit {
        val gsonConverterFactory = this.gsonConverterFactory.get()
        // Valid only for ids 0 and 1, where secondProvider gives the base URL. Retrofit's baseUrl
        // throws IllegalArgumentException on a malformed URL.
        val url = secondProvider.get() as String
        val okHttpClient = thirdProvider.get() as OkHttpClient
        val builder = Retrofit.Builder()

        builder.baseUrl(url)
        builder.addConverterFactory(gsonConverterFactory)
        builder.client(okHttpClient)

        return builder.build()
    }

    override fun get(): Any? {
        return when (providerId) {
            0 -> createRetrofit()
            1 -> createRetrofit()

            // The sections service, on the platform API (its base URL from the settings)
            3 -> {
                val okHttpClient = secondProvider.get() as OkHttpClient
                val preferences = thirdProvider.get() as SharedPreferencesManager
                // Only a null stored value falls back to the fixed platform address; an empty
                // string is passed to baseUrl unchanged.
                val url = preferences.getString<String?>(ManagerFunctions.API_URL, null) ?: "https://platform.example/api/"
                Retrofit.Builder().baseUrl(url).addConverterFactory(gsonConverterFactory.get())
                    .client(okHttpClient).build().create(SectionsService::class.java)
            }

            else -> {
                val gsonConverterFactory = this.gsonConverterFactory.get()
                val okHttpClient = secondProvider.get() as OkHttpClient
                val preferences = thirdProvider.get() as SharedPreferencesManager
                // A new Jackson ObjectMapper is made on every call and backs the JSON:API
                // converter for the three form DTO classes.
                val objectMapper = ObjectMapper()
                val builder = Retrofit.Builder()

                val defaultUrl = "https://forms.services.platform.example/"
                // An empty stored URL falls back to the default one
                val storedUrl = preferences.getString("forms_url", defaultUrl).takeIf { it.isNotEmpty() }
                builder.baseUrl(storedUrl ?: defaultUrl)
                // Retrofit asks converter factories in the order they were added, so the JSON:API
                // converter gets the first chance at bodies and Gson handles what it declines.
                builder.addConverterFactory(
                    JSONAPIConverterFactory(
                        objectMapper,
                        FormsResponseDTO::class.java,
                        FormElementDTO::class.java,
                        IconDTO::class.java
                    )
                )
                builder.addConverterFactory(gsonConverterFactory)
                builder.client(okHttpClient)

                val formsApi = builder.build().create(FormsV2Api::class.java)
                // Throws NullPointerException if create returned null, instead of injecting null.
                Preconditions.checkNotNullFromProvides(formsApi)
                formsApi
            }
        }
    }
}
