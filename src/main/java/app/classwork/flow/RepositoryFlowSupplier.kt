/*
 * Supplies the repository's classwork flow each time it is invoked, without transforming it.
 */
package app.classwork.flow

import kotlinx.coroutines.flow.Flow
import classes.ClassesRepository

class RepositoryFlowSupplier(private val repository: ClassesRepository): FlowSupplier {
    override fun invoke(): Flow<*> {
        return repository.classworkFlow
    }
}
