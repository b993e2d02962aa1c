package model

/**
 * How many of the questions are answered, shown before the answers are submitted.
 */
data class SubmitResult(val answered: Int, val total: Int)
