/*
 * Grading outcome of a question, from incorrect to fully correct.
 */
package models

enum class ScoreStatus {
    INCORRECT, PARTIAL_CREDIT, CORRECT
}
