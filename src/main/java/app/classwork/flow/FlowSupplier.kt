package app.classwork.flow

import ct.r0_2

/**
 * The operator lets callers get the r0_2 by calling the supplier like a function.
 */
interface FlowSupplier {
    operator fun invoke(): r0_2
}
