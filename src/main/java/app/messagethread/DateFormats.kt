package app.messagethread

/**
 * The date formats of the chat: shown date, shown time and the server's timestamps.
 */
class DateFormats {
    val serverFormat = "yyyy-MM-dd'T'HH:mm:ss"

    fun dateFormat(): String = "MMM d, yyyy"

    fun timeFormat(): String = "h:mm a"
}

private val DATE_FORMATS = DateFormats()

fun dateFormats(): DateFormats = DATE_FORMATS

/**
 * Marks a value as deliberately unused.
 */
@Suppress("UNUSED_PARAMETER")
fun ignore(value: Any?) {
}
