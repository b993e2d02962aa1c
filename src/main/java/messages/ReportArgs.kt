/*
 * Carries a reported message and its thread in a Bundle, with both stored as Serializable under
 * "message" and "thread".
 */
package messages

import android.os.Bundle
import androidx.navigation.NavArgs
import com.branelor.rooms.message_thread.ui.models.MessageUI
import com.branelor.rooms.message_thread.ui.models.ThreadUI

/**
 * Arguments of the report screen: the reported message and its thread.
 */
data class ReportArgs(
    val message: MessageUI,
    val thread: ThreadUI
) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply {
        putSerializable("message", message)
        putSerializable("thread", thread)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ReportArgs {
            bundle.classLoader = ReportArgs::class.java.classLoader
            // A message that is missing or is not a MessageUI throws.
            val message = bundle.getSerializable("message") as? MessageUI
                ?: throw IllegalArgumentException("Required argument \"message\" is missing or null.")
            // A missing thread is rebuilt from the message's threadId, so only the message is
            // required.
            val thread = bundle.getSerializable("thread") as? ThreadUI
                ?: ThreadUI(message.threadId)
            return ReportArgs(message, thread)
        }
    }
}
