package app.ui.form

/**
 * Reads ids and numbers the API sends as numbers or as text; a missing or unreadable value is 0.
 */
object FormValueConverter {

    fun toLong(value: Any?): Long = when (value) {
        is Number -> value.toLong()
        is String -> value.trim().toLongOrNull() ?: 0L
        else -> 0L
    }

    fun toInt(value: Any?): Int = when (value) {
        is Number -> value.toInt()
        is String -> value.trim().toIntOrNull() ?: 0
        else -> 0
    }
}
