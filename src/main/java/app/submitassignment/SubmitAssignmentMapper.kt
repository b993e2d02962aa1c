package app.submitassignment

/** Maps assignments and submissions for the submit screen; the view model only holds it. */
open class SubmitAssignmentMapper
