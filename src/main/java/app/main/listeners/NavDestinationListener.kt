/*
 * Reacts to every navigation change using only the new destination's id. It shows the bottom
 * navigation only for ids in the activity's bottomNavDestinations, and sets a Login screen state
 * for the login destination and Default for all others. It also calls openSettings whenever the
 * settings destination is reached. The controller and arguments are not read.
 */
package app.main.listeners

import android.os.Bundle
import android.view.View
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import com.branelor.app.main.activity.MainActivity
import com.branelor.juniata.R

class NavDestinationListener(val activity: MainActivity) : NavController.OnDestinationChangedListener {

    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?
    ) {
        with(activity) {
            binding.bottomNavigation.visibility =
                if (bottomNavDestinations.contains(destination.id)) View.VISIBLE else View.GONE

            when (destination.id) {
                R.id.loginFragment -> viewModel.setValue(ScreenTitleOwner.ScreenState.Login)
                else -> viewModel.setValue(ScreenTitleOwner.ScreenState.Default)
            }

            if (destination.id == R.id.settingsFragment) {
                openSettings()
            }
        }
    }
}
