package work

/** The state of a background upload or submission. */
data class Resource(val status: Status = Status.RUNNING) {
    enum class Status { RUNNING, SUCCEEDED, FAILED }
}
