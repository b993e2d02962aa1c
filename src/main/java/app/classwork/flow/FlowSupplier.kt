package app.classwork.flow

import kotlinx.coroutines.flow.Flow

/**
 * The operator lets callers get the flow by calling the supplier like a function.
 */
interface FlowSupplier {
    operator fun invoke(): Flow<*>
}
