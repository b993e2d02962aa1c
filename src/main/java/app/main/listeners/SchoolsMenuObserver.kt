/*
 * Reacts to emissions for MainActivity. Kind 0 shows a new SchoolsMenuFragment. Any other kind
 * reads the device's Settings.Secure.ANDROID_ID and passes it to the main view model's
 * updatePhoneUuid when it is not null. Neither branch reads the emitted value.
 */
package app.main.listeners

import android.provider.Settings
import androidx.lifecycle.Observer
import com.branelor.app.main.activity.MainActivity
import com.branelor.app.main.menu.schools.SchoolsMenuFragment

class SchoolsMenuObserver(
    val activity: MainActivity,
    val kind: Int
) : Observer<Any?> {



    override fun onChanged(value: Any?) {
        if (kind == 0) {
            val host = activity

            val fragment: SchoolsMenuFragment = SchoolsMenuFragment()
            host.showMenu(fragment)
        } else {
            val host = activity

            val string = Settings.Secure.getString(host.contentResolver, Settings.Secure.ANDROID_ID)
            if (string != null) {
                host.mainViewModel.updatePhoneUuid(string)
            }
        }
    }
}
