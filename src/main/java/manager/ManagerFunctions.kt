package manager

import android.app.Dialog
import android.os.Bundle
import android.widget.EditText
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.branelor.juniata.R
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

    /** The manager functions sheet (the main toolbar's button): these settings, with the URLs to edit. */
    fun show(fragmentManager: FragmentManager) = SettingsDialog().show(fragmentManager, "ManagerFunctions")

    /** Shows the school and the two URLs; OK stores the edited URLs (empty: the built-in one). */
    class SettingsDialog : DialogFragment() {
        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
            val settings = ManagerFunctions(SharedPreferencesManager(requireContext()))
            val api = EditText(requireContext()).apply { hint = getString(R.string.api_url); setText(settings.getApiUrl()) }
            val rooms = EditText(requireContext()).apply { hint = getString(R.string.rooms_url); setText(settings.getRoomsUrl()) }
            return AlertDialog.Builder(requireContext())
                .setTitle(R.string.manager_functions)
                .setMessage(getString(R.string.manager_settings, settings.getSchoolId().orEmpty()))
                .setView(LinearLayout(requireContext()).apply { orientation = LinearLayout.VERTICAL; addView(api); addView(rooms) })
                .setPositiveButton(android.R.string.ok) { _, _ ->
                    settings.preferences.sharedPreferences.edit()
                        .putString(API_URL, api.text.toString()).putString(ROOMS_URL, rooms.text.toString()).apply()
                }
                .setNegativeButton(android.R.string.cancel, null)
                .create()
        }
    }

    companion object {
        const val CLIENT_ID = "client_id"
        const val API_URL = "api_url"
        const val ROOMS_URL = "rooms_url"
        const val SCHOOL_ID = "school_id"
        const val DISTRICT_ID = "district_id"
        const val SESSION_TOKEN = "session_token"
    }
}
