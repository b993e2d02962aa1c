package model

/**
 * A question of an assessment being taken. Text questions hold the typed answer, choice questions
 * their choices with the selected ones marked.
 */
sealed class Question {
    abstract val id: String
    abstract val type: String
    abstract val title: String

    fun questionId(): String = id

    fun questionType(): String = type

    data class TextQuestion(
        override val id: String,
        override val type: String,
        override val title: String,
        val text: String = "",
        val maxLength: Number = Int.MAX_VALUE,
        val limit: String = ""
    ) : Question()

    data class ChoiceQuestion(
        override val id: String,
        override val type: String,
        override val title: String,
        val choices: List<Choice> = emptyList()
    ) : Question() {
        val isMultipleChoice: Boolean
            get() = type == "ASSESSMENT_CHECKBOX"
    }
}
