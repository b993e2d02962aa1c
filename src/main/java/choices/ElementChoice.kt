package choices

/** One choice of a choice question, as the forms API returns it. */
data class ElementChoice(
    val label: String = "",
    val id: Long = 0L,
    val value: String = ""
)
