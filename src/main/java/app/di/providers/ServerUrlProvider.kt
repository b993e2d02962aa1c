/*
 * Dagger factory that returns a server URL string chosen by providerId. Id 0 reads the GraphQL
 * websocket URL from preferences, and any other id takes the API URL from ManagerFunctions, with a
 * fixed platform address as the fallback.
 */
package app.di.providers

import dagger.internal.Factory
import javax.inject.Provider
import manager.ManagerFunctions
import modules.AppModule
import preferences.SharedPreferencesManager

class ServerUrlProvider(
    @JvmField val module: AppModule,
    @JvmField val dependencyProvider: Provider<*>,
    @JvmField val providerId: Int
) : Factory<Any?> {

    fun provideUrl(): String? {
        return when (providerId) {
            0 -> {
                val preferences = dependencyProvider.get() as SharedPreferencesManager
                val chatUrl = preferences.getString("ws_chat_url", null)

                // The chat URL is the default here, so an unset graphql_websockets_url returns the
                // ws_chat_url value, and null when both are unset.
                preferences.getString("graphql_websockets_url", chatUrl)
            }

            else -> {
                val managerFunctions = dependencyProvider.get() as ManagerFunctions
                // prepare runs before getApiUrl on every call; a null API URL returns the fixed
                // address below instead.
                managerFunctions.prepare()
                managerFunctions.getApiUrl()?.let { return it }
                "https://platform.example/api/"
            }
        }
    }

    override fun get(): Any? {
        return when (providerId) {
            0 -> provideUrl()
            else -> provideUrl()
        }
    }
}
