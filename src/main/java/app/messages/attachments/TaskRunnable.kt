/*
 * Runs one of three deferred actions, chosen by kind; property must have the type that branch
 * casts to. Kind 0 makes an image row's options button INVISIBLE. Kind 1 notifies the Foreground
 * tracker's listeners. Any other kind runs a LockedTask's task.
 */
package app.messages.attachments

import android.view.View
import com.launchdarkly.sdk.android.Foreground
import com.launchdarkly.sdk.android.LDConfig
import com.launchdarkly.sdk.android.LockedTask
import java.util.concurrent.CopyOnWriteArrayList

class TaskRunnable(
    val kind: Int,
    val property: Any
) :
    Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                (property as AttachmentAdapter.ImageAttachmentViewHolder).binding.bOptions.visibility = View.INVISIBLE
            }
            1 -> {
                val tracker = property as Foreground
                LDConfig.LOG.d("went foreground")
                // Each listener gets its own try, so an exception from one is logged and the rest
                // are still notified.
                for (listener in tracker.listeners as CopyOnWriteArrayList<Foreground.Listener>) {
                    try {
                        listener.onBecameForeground()
                    } catch (e: Exception) {
                        LDConfig.LOG.e(e, "Listener threw exception!")
                    }
                }
            }
            else -> {
                val lockedTask = property as LockedTask
                // Holds the lock on the LockedTask while its task runs.
                synchronized(lockedTask) { lockedTask.task.run() }
            }
        }
    }
}
