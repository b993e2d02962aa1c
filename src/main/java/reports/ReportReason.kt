package reports

/**
 * Why a message is reported, in the order of the report screen's list.
 */
enum class ReportReason {
    BULLYING, INAPPROPRIATE_CONTENT, SPAM, SELF_HARM, OTHER
}

/**
 * The reason at [position] of the list, counted from 1; null when nothing is selected.
 */
fun reportReason(position: Int): ReportReason? = ReportReason.values().getOrNull(position - 1)
