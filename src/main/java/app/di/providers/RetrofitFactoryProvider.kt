package app.di.providers

import com.branelor.media.forms_v2.provider.repository.models.FormElementDTO
import com.branelor.media.forms_v2.provider.repository.models.FormsResponseDTO
import com.branelor.media.forms_v2.provider.repository.models.IconDTO
import com.github.jasminb.jsonapi.retrofit.JSONAPIConverterFactory
import converters.GsonConverterFactory
import factories.Factory
import formsv2.FormsV2Api
import http.OkHttpClient
import inject.Provider
import preconditions.ProviderHelper
import preferences.SharedPreferencesManager
import resources.ResourceConverter
import rest.Retrofit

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

            else -> {
                val gsonConverterFactory = this.gsonConverterFactory.get()
                val okHttpClient = secondProvider.get() as OkHttpClient
                val preferences = thirdProvider.get() as SharedPreferencesManager
                val resourceConverter = ResourceConverter()
                val builder = Retrofit.Builder()

                val defaultUrl = "https://forms.services.platform.example/"
                // An empty stored URL falls back to the default one
                val storedUrl = preferences.getString("forms_url", defaultUrl).takeIf { it.isNotEmpty() }
                builder.baseUrl(storedUrl ?: defaultUrl)
                builder.addConverterFactory(
                    JSONAPIConverterFactory(
                        resourceConverter,
                        FormsResponseDTO::class.java,
                        FormElementDTO::class.java,
                        IconDTO::class.java
                    )
                )
                builder.addConverterFactory(gsonConverterFactory)
                builder.client(okHttpClient)

                val formsApi = builder.build().create(FormsV2Api::class.java)
                ProviderHelper.checkProvided(formsApi)
                formsApi
            }
        }
    }
}
