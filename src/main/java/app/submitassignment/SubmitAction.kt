package app.submitassignment

/**
 * What the main button of the submit screen does.
 */
enum class SubmitAction {
    TurnIn, Resubmit, MarkAsDone
}
