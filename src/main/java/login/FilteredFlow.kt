package login

import common.DiningState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import model.LoginResult

class FilteredFlow(val upstream: Flow<DiningState<LoginResult>>) : Flow<DiningState<LoginResult>> {
    override suspend fun collect(collector: FlowCollector<DiningState<LoginResult>>) {
        upstream.collect(FilteringCollector(collector))
    }

    class FilteringCollector<T>(val downstream: FlowCollector<T>) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            // Loading states are dropped, so downstream only sees results. Any value that is not a
            // DiningState fails this cast.
            if ((value as DiningState<*>) !is DiningState.Loading) {
                downstream.emit(value)
            }
        }
    }
}
