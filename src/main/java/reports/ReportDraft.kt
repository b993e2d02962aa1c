package reports

/**
 * What the user has entered on the report screen so far.
 */
class ReportDraft {
    var reason: ReportReason? = null
    var messageId: String = ""

    /**
     * The position of the reason in the list, from 1; 0 when none is selected.
     */
    val reasonType: Int
        get() = reason?.ordinal?.plus(1) ?: 0
}
