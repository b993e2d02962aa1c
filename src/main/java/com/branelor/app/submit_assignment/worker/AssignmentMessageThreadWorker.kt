package com.branelor.app.submit_assignment.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.OneTimeWorkRequest
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import com.branelor.chat.message_thread.provider.domain.models.Message
import com.google.gson.Gson
import common.ResultState
import dagger.android.HasAndroidInjector
import kotlinx.coroutines.flow.first
import messagethread.MessageThreadRepository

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

    /** Finds or creates the thread with the teacher ("ccId", "toId", "resourceId"), then sends the "message" (JSON) there. */
    override suspend fun doWork(): Result {
        val repository = messageThreadRepository as MessageThreadRepository
        val thread = repository.findOrCreateThread(
            inputData.getString("ccId").orEmpty(), listOf(inputData.getString("toId").orEmpty()), inputData.getString("resourceId").orEmpty()
        ).first { it !is ResultState.Loading }.data ?: return Result.failure()
        val message = Gson().fromJson(inputData.getString("message"), Message::class.java).copy(threadId = thread.id)
        val sent = repository.sendMessage(message).first { it !is ResultState.Loading }
        return if (sent is ResultState.Success) Result.success() else Result.failure()
    }

    companion object {
        /** The work that sends [message] to the teacher [toId] about the assignment [resourceId] of the class [ccId]. */
        fun request(ccId: String, toId: String, resourceId: String, message: Message): OneTimeWorkRequest =
            OneTimeWorkRequestBuilder<AssignmentMessageThreadWorker>()
                .setInputData(workDataOf("ccId" to ccId, "toId" to toId, "resourceId" to resourceId, "message" to Gson().toJson(message)))
                .build()
    }
}
