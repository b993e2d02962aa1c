package manager

import preferences.SharedPreferencesManager

/**
 * The server settings of the app, read from the stored preferences: the client id and the base URLs
 * of the platform API and the Rooms API. A stored URL overrides the built-in one, which is how a
 * test or a local server points the app elsewhere.
 */
class ManagerFunctions(private val preferences: SharedPreferencesManager) {

    /** Nothing to load before the settings are read: they live in the preferences. */
    fun prepare() {
    }

    fun getClientId(): String? = preferences.getString<String?>(CLIENT_ID, null)

    /** The stored platform API base URL, or null for the built-in one. */
    fun getApiUrl(): String? = preferences.getString<String?>(API_URL, null)?.takeIf { it.isNotEmpty() }

    /** The stored Rooms API base URL, or null for the built-in one. */
    fun getRoomsUrl(): String? = preferences.getString<String?>(ROOMS_URL, null)?.takeIf { it.isNotEmpty() }

    fun getSchoolId(): String? = preferences.getString<String?>(SCHOOL_ID, null)

    fun getDistrictId(): String? = preferences.getString<String?>(DISTRICT_ID, null)

    companion object {
        const val CLIENT_ID = "client_id"
        const val API_URL = "api_url"
        const val ROOMS_URL = "rooms_url"
        const val SCHOOL_ID = "school_id"
        const val DISTRICT_ID = "district_id"
        const val SESSION_TOKEN = "session_token"
    }
}
