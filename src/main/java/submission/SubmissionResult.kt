package submission

/** The outcome of submitting an assignment. */
data class SubmissionResult(val status: Status) {
    enum class Status { IN_PROGRESS, SUCCEEDED, FAILED }
}
