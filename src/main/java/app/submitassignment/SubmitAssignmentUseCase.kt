package app.submitassignment

/** Turns in an assignment submission. */
class SubmitAssignmentUseCase
