package models

/** A team of the athletics filter. */
data class TeamUI(val id: Long = 0L, val name: String = "")
