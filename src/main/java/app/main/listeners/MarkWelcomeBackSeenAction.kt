/*
 * Hides the welcome-back view, then stores welcome_back_seen as true in shared preferences through
 * an edit block.
 */
package app.main.listeners

import androidx.core.content.edit
import com.branelor.app.main.activity.MainActivity

class MarkWelcomeBackSeenAction(val activity: MainActivity) : () -> Unit {
    override fun invoke() {
        activity.hideWelcomeBack()
        activity.viewModel.appPreferences.sharedPreferences.edit {
            putBoolean("welcome_back_seen", true)
        }
    }
}
