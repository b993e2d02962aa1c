package app.ui

import androidx.lifecycle.asLiveData
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow

abstract class StateViewModel<State, Action, Effect> : NavigationViewModel() {

    abstract fun createInitialState(): State

    /**
     * Lazy, so createInitialState runs on first stateFlow access, not during base construction.
     */
    val stateLazy = lazy { MutableStateFlow(createInitialState()) }

    @Suppress("UNCHECKED_CAST")
    val stateFlow: StateFlow<State> get() = stateLazy.value as StateFlow<State>

    val sideEffectLazy = lazy { stateFlow.asLiveData() }

    init {
        // The effect flow is created but not kept.
        MutableSharedFlow<Effect>().asSharedFlow()
    }
}
