package app.ui

import ct.d0_2
import ct.e0_2

abstract class StateViewModel<State, Action, Effect> : NavigationViewModel() {

    abstract fun getConnectProvider(): zc.d_2.a_2

    /**
     * Lazy, so getConnectProvider runs on first stateFlow access, not during base construction.
     */
    val stateLazy = lazy { rn.a_2.e(getConnectProvider()) }

    @Suppress("UNCHECKED_CAST")
    val stateFlow: d0_2<State> get() = stateLazy.value as d0_2<State>

    val sideEffectLazy = lazy { kl.b_2.e(stateFlow) }

    init {
        // The effect flow is created but not kept.
        e0_2<Effect>(a2.z_2.l(0, null, 7))
    }
}
