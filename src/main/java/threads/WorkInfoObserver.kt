package threads

import androidx.lifecycle.Observer
import androidx.work.WorkInfo
import com.branelor.juniata.R
import com.branelor.rooms.message_thread.ui.MessagesThreadFragment
import ui.showSnackbarRes

/**
 * Follows a background work request of a screen, switched on [kind]: 1 is the thread screen's
 * message work, which tells the user when it failed.
 */
class WorkInfoObserver(private val owner: Any, private val kind: Int) : Observer<WorkInfo?> {
    override fun onChanged(value: WorkInfo?) {
        when (kind) {
            1 -> {
                val fragment = owner as MessagesThreadFragment
                if (value?.state == WorkInfo.State.FAILED && fragment.isAdded) {
                    fragment.binding.root.showSnackbarRes(R.string.message_not_sent, isError = true)
                }
            }
        }
    }
}
