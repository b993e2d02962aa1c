/*
 * Carries the members screen's thread id to and from a navigation Bundle under the "threadId" key.
 */
package messages

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Arguments of the thread members screen.
 */
data class MembersArgs(val threadId: String) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply { putString("threadId", threadId) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MembersArgs {
            // The class loader is set before any value is read.
            bundle.classLoader = MembersArgs::class.java.classLoader
            // A missing or null id throws IllegalArgumentException, so no args object exists
            // without an id.
            val threadId = bundle.getString("threadId")
                ?: throw IllegalArgumentException("Required argument \"threadId\" is missing or null.")
            return MembersArgs(threadId)
        }
    }
}
