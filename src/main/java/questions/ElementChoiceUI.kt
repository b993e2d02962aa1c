package questions

/** One choice of a choice question. */
data class ElementChoiceUI(
    val label: String,
    val id: Int,
    val value: String
)
