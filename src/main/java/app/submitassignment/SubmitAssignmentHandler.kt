package app.submitassignment

import submission.SubmitAssignmentRepository

/** Turns in the viewed assignment through its repository and use case. */
class SubmitAssignmentHandler(
    private val repository: SubmitAssignmentRepository,
    private val useCase: SubmitAssignmentUseCase
) : SubmitViewModel()
