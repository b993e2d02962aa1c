package rooms.assessments.submit

/**
 * Maps assessment models for the submit screen; the view model only holds it.
 */
class SubmitUiMapper
