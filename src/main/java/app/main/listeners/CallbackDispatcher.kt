/*
 * Adapts one target object to three callback interfaces by casting it to the type each callback
 * needs. A granted activity result may reset the main view model, a bundle is forwarded to a
 * relay's listener, and a completed task completes an awaiter's deferred. Each dispatcher
 * therefore needs a target of the type its callback expects.
 */
package app.main.listeners

import android.os.Bundle
import androidx.activity.result.ActivityResultCallback
import awaiting.TaskAwaiter
import com.branelor.app.main.activity.MainActivity
import completion.CompletedTask
import completion.CompletionListener
import events.BundleListener
import forwarding.BundleRelay
import common.ResultState
import extensions.orFalse

class CallbackDispatcher(val target: Any) : ActivityResultCallback<Any?>, BundleListener, CompletionListener {
    override fun onActivityResult(result: Any?) {
        val activity = target as MainActivity
        val granted = result as Boolean
        if (granted) {
            val state = activity.viewModel.featureEnabled.value as ResultState<*>?
            if ((if (state != null) state.data as Boolean? else null).orFalse()) {
                activity.viewModel.resetState()
            }
        }
    }

    override fun onBundle(bundle: Bundle?) {
        (target as BundleRelay).listener.onBundle(bundle)
    }

    override fun onComplete(task: CompletedTask) {
        val callback = target as TaskAwaiter.Callback
        // The task is not passed on; the deferred is completed with null, whatever the task's
        // outcome.
        callback.deferred.complete(null)
    }
}
