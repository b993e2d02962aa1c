package messages

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Arguments of the inbox: the thread to open at once, if any.
 */
data class MessagesArgs(val threadId: String? = null) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply { putString("chatThreadId", threadId) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MessagesArgs {
            bundle.classLoader = MessagesArgs::class.java.classLoader
            return MessagesArgs(bundle.getString("chatThreadId")?.takeIf { it.isNotEmpty() })
        }
    }
}
