package events

import common.Event

/** Receives one-shot events; the result is the handler's answer, or null. */
interface EventHandler {
    fun onEvent(event: Event<*>): Any?
}
