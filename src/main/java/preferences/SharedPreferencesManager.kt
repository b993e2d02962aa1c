package preferences

import android.content.Context
import android.content.SharedPreferences
import manager.ManagerFunctions

/** The app's stored settings (server URLs, flags), in one preferences file. */
class SharedPreferencesManager(context: Context) {

    val sharedPreferences: SharedPreferences =
        context.getSharedPreferences("app_preferences", Context.MODE_PRIVATE)

    /** A non-null default gives a non-null result. */
    @Suppress("UNCHECKED_CAST")
    fun <T : String?> getString(key: String, default: T): T =
        sharedPreferences.getString(key, default) as T

    /** The stored session as the Authorization header that the Rooms APIs send. */
    val authorization: String
        get() = "Bearer " + getString(ManagerFunctions.SESSION_TOKEN, "")

    fun putBoolean(key: String, value: Boolean) {
        sharedPreferences.edit().putBoolean(key, value).apply()
    }
}
