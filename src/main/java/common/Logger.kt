package common

import android.util.Log

/**
 * The app's debug log: a message (formatted with [args]) and an optional throwable.
 */
object Logger {
    private const val TAG = "Juniata"

    @JvmStatic
    fun log(throwable: Throwable?, message: String?, vararg args: Any?) {
        val text = if (message == null || args.isEmpty()) message.orEmpty() else String.format(message, *args)
        Log.d(TAG, text, throwable)
    }
}
