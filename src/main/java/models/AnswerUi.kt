/*
 * An answer option shown in graded results, with its id and title.
 */
package models

data class AnswerUi(val id: String, val title: String)
