package events

import androidx.lifecycle.Observer
import common.Event

/**
 * Calls [onEventUnhandledContent] only for events that were not handled yet.
 */
class EventObserver<T>(private val onEventUnhandledContent: (T) -> Unit) : Observer<Event<T>> {
    override fun onChanged(value: Event<T>) {
        value.getContentIfNotHandled()?.let(onEventUnhandledContent)
    }
}
