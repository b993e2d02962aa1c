package app.messages.attachments

import android.view.View
import com.launchdarkly.sdk.android.b0_2
import com.launchdarkly.sdk.android.n0_2
import com.launchdarkly.sdk.android.t_2
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Runs one of three actions picked by kind; property must have the type that branch casts to.
 */
class TaskRunnable(
    val kind: Int,
    val property: Any
) :
    Runnable {
    override fun run() {
        when (kind) {
            // INVISIBLE keeps the button's space in the layout, unlike GONE.
            0 -> {
                (property as AttachmentAdapter.ImageAttachmentViewHolder).binding.bOptions.visibility = View.INVISIBLE
            }
            1 -> {
                val tracker = property as t_2
                b0_2.o.b("went foreground")
                // Iterates a snapshot of the list, so listeners added or removed meanwhile do not
                // affect this pass.
                for (listener in tracker.w as CopyOnWriteArrayList<t_2.a_2>) {
                    // Each listener gets its own try so one that throws does not stop the rest.
                    try {
                        listener.b()
                    } catch (e: Exception) {
                        b0_2.o.d(e, "Listener threw exception!")
                    }
                }
            }
            else -> {
                val kind = property as n0_2
                // Holds the lock on the n0_2 instance while its a runs.
                synchronized(kind) { kind.a.run() }
            }
        }
    }
}
