package completion

/** A finished background task (as play-services' Task). */
class CompletedTask(
    val result: Any? = null,
    val exception: Exception? = null
) {
    val isSuccessful: Boolean
        get() = exception == null
}
