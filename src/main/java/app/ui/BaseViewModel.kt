package app.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.navigation.NavDirections
import com.branelor.app.ui.NavigationAction
import common.Event

/**
 * Root of the app's view models: it posts navigation requests, which the screen's base fragment
 * (BaseFragmentVM) observes through [navigationEvent] and runs on its NavController.
 */
abstract class BaseViewModel : ViewModel() {

    private val _navigationEvent = MutableLiveData<Event<NavigationAction>>()
    val navigationEvent: LiveData<Event<NavigationAction>> = _navigationEvent

    fun navigate(directions: NavDirections) {
        _navigationEvent.value = Event(NavigationAction.Navigate(directions))
    }

    fun navigateUp() {
        _navigationEvent.value = Event(NavigationAction.Up)
    }
}
