package awaiting

import kotlinx.coroutines.CompletableDeferred

/** Lets a coroutine wait for a task (as kotlinx-coroutines-play-services' await()). */
object TaskAwaiter {

    /** Completed when the task finishes; the awaiting coroutine resumes then. */
    class Callback(val deferred: CompletableDeferred<Any?> = CompletableDeferred())
}
