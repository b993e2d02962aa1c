package com.branelor.app.submit_assignment.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import dagger.android.HasAndroidInjector

/** Sends the message written with a submission to the assignment's chat thread, in the background. */
class AssignmentMessageThreadWorker(
    context: Context,
    params: WorkerParameters
) : CoroutineWorker(context, params) {

    /** Set by the injector (the message thread repository). */
    @JvmField var messageThreadRepository: Any? = null

    init {
        (context.applicationContext as? HasAndroidInjector)?.androidInjector()?.inject(this)
    }

    override suspend fun doWork(): Result = TODO()
}
