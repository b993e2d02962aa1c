package app.main.listeners

import androidx.lifecycle.MutableLiveData

/** The owner of the main screen's title and screen state (the main view model). */
interface ScreenTitleOwner {

    val screenTitle: MutableLiveData<String>

    /** Login while the login destination is shown, Default everywhere else. */
    sealed class ScreenState {
        object Login : ScreenState()
        object Default : ScreenState()
    }
}
