/*
 * One selectable choice of a choice question, unselected by default.
 */
package model

data class Choice(
    val id: String,
    val title: String = "",
    val isSelected: Boolean = false
)
