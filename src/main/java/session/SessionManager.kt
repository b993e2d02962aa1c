package session

import android.content.Context

/** The values stored for the signed-in session, in their own preferences file. */
class SessionManager(context: Context) {

    private val preferences = context.getSharedPreferences("session", Context.MODE_PRIVATE)

    fun clear() {
        preferences.edit().clear().apply()
    }
}
