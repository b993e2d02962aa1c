/*
 * A WorkManager job that sends one message already held by the repository and records the outcome
 * in the stored message's status.
 */
package com.branelor.rooms.message_thread.ui.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.branelor.app.application.JuniataApplication
import common.ResultState
import kotlinx.coroutines.flow.first
import messagethread.MessageThreadRepository

/**
 * Sends one stored message of the open thread (input "message_id"); it ends stored as sent or failed.
 */
class MessageThreadWorker(
    context: Context,
    params: WorkerParameters
) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result {
        val messageId = inputData.getString("message_id")
        val repository = (applicationContext as JuniataApplication).applicationComponent
            .messageThreadRepositoryProvider.get() as MessageThreadRepository
        // A missing input id, or a message no longer in the repository's current list, fails the
        // work without sending.
        val message = repository.messages.value.firstOrNull { it.guid == messageId } ?: return Result.failure()
        // Skips any Loading states and takes the first settled result. Only Success counts as
        // sent.
        val sent = repository.sendMessage(message).first { it !is ResultState.Loading } is ResultState.Success
        repository.saveMessage(message.copy(status = if (sent) 3 else 2))
        return if (sent) Result.success() else Result.failure()
    }
}
