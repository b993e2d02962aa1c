package util

/** Called with the clicked item's data and its position. */
fun interface ClickFunction<T> {
    fun action(data: T, position: Int)
}
