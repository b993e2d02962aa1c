/*
 * Keeps two Long LiveData and one Any LiveData in a ViewModel; each public val exposes the mutable
 * object itself, so callers can set values.
 */
package app.ui.observers

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class ValueHoldersViewModel: ViewModel() {

    private val _longState = MutableLiveData<Long>()
    val longState = _longState

    private val _longStateView = MutableLiveData<Long>()
    val longStateView = _longStateView

    private val _objectState = MutableLiveData<Any>()
    val objectState = _objectState
}
