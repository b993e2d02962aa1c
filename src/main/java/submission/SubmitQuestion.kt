package submission

/**
 * One answer as sent to the server: the text for text questions, the selected choices otherwise.
 */
data class SubmitQuestion(
    val questionId: String,
    val questionType: String,
    val text: String? = null,
    val choices: List<SubmitChoice>? = null
)
