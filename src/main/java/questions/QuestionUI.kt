package questions

/**
 * A question of a form (v2) as the details screen shows it, with its choices.
 */
data class QuestionUI(
    val id: Long = 0L,
    val title: String = "",
    val type: Int = 0,
    val required: Boolean = false,
    val choices: List<ElementChoiceUI> = emptyList()
)
