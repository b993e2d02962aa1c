package app.ui

import androidx.lifecycle.m0_2

class ToggleViewModel : NavigationViewModel() {

    init {
        ai.c_2.i(rn.a_2.e(false), null, 3)
    }

    /**
     * _enabled starts true while enabledFlow starts false; they are independent.
     */
    val _enabled = m0_2<Boolean>(true)
    val enabled get() = _enabled

    val enabledFlow = rn.a_2.e(false)
    val exposedEnabledFlow = enabledFlow
}
