package app.submitassignment

/** A two-line row of the submission history. */
data class SubmitAssignmentTwoLine(
    val title: String = "",
    val subtitle: String = ""
)
