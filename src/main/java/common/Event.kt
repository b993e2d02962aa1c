package common

/**
 * A value that is handled once (navigation, snackbars); [data] can still be read at any time.
 */
open class Event<out T>(val data: T) {

    var hasBeenHandled = false
        private set

    fun getContentIfNotHandled(): T? =
        if (hasBeenHandled) {
            null
        } else {
            hasBeenHandled = true
            data
        }

    fun peekContent(): T = data
}
