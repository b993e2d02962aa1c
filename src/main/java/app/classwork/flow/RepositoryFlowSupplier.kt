package app.classwork.flow

import ct.r0_2
import repository.ClassesRepository

class RepositoryFlowSupplier(private val repository: ClassesRepository): FlowSupplier {
    override fun invoke(): r0_2 {
        // The repository property is read on every call, not cached here.
        return repository.classworkFlow
    }
}
