package submission

/**
 * Turns in assignment submissions.
 */
class SubmitAssignmentRepository
