package app.classwork.flow

import kotlinx.coroutines.flow.Flow

/**
 * The operator lets callers get the r0_2 by calling the supplier like a function.
 */
interface FlowSupplier {
    operator fun invoke(): Flow<*>
}
