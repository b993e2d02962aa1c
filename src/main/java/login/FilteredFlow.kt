package login

import common.ResultState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import model.LoginResult

class FilteredFlow(val upstream: Flow<ResultState<LoginResult>>) : Flow<ResultState<LoginResult>> {
    override suspend fun collect(collector: FlowCollector<ResultState<LoginResult>>) {
        upstream.collect(FilteringCollector(collector))
    }

    class FilteringCollector<T>(val downstream: FlowCollector<T>) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            // Loading states are dropped, so downstream only sees results. Any value that is not a
            // ResultState fails this cast.
            if ((value as ResultState<*>) !is ResultState.Loading) {
                downstream.emit(value)
            }
        }
    }
}
