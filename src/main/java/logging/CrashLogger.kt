package logging

import android.util.Log

/**
 * Records a message for crash reports; here it goes to the log.
 */
object CrashLogger {
    fun log(message: String) {
        Log.w("CrashLogger", message)
    }
}
