package completion

/** Told when a task finishes (as play-services' OnCompleteListener). */
interface CompletionListener {
    fun onComplete(task: CompletedTask)
}
