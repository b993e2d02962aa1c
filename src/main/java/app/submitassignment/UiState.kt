package app.submitassignment

/**
 * How the submit screen shows the assignment: to turn in, to resubmit, or to mark as done.
 */
enum class UiState {
    TURN_IN, RESUBMIT, MARK_AS_DONE
}
