/*
 * Holds an enabled flag as LiveData starting true and a separate StateFlow starting false;
 * exposedEnabledFlow is that same flow object.
 */
package app.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import kotlinx.coroutines.flow.MutableStateFlow

class ToggleViewModel : NavigationViewModel() {

    init {
        MutableStateFlow(false).asLiveData()
    }

    val _enabled = MutableLiveData<Boolean>(true)
    val enabled get() = _enabled

    val enabledFlow = MutableStateFlow(false)
    val exposedEnabledFlow = enabledFlow
}
