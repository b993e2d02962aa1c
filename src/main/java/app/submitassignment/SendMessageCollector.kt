/*
 * Reacts to each result of the thread lookup started by sendMessage. A Success holding a thread
 * records its id on the view model, subscribes to the thread as the current user and waits one
 * second. It then builds a pending message with the text and a reference to the assignment, sends
 * it through the repository and publishes the message guid. A Success with no thread and an Error
 * both end in notifySuccess; any other state is ignored.
 */
package app.submitassignment

import app.ui.SnackbarUtils
import chat.ChatThread
import chat.ResourceReference
import chat.ResourceType
import com.branelor.chat.message_thread.provider.domain.models.Message
import common.ResultState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import messagethread.GuidGenerator
import messaging.MessageSender
import java.util.Calendar
import java.util.TimeZone

internal class SendMessageCollector(
    private val viewModel: SubmitAssignmentViewModel, private val scope: CoroutineScope, private val messageText: String

) : FlowCollector<ResultState<ChatThread>> {

    override suspend fun emit(value: ResultState<ChatThread>) {
        if (value is ResultState.Success) {
            val chatThreadInfo = value.data
            // A lookup that succeeds without a thread is reported the same way as an error below.
            if (chatThreadInfo == null) {
                viewModel.notifySuccess()
            } else {
                val chatThreadId = chatThreadInfo.id
                // Storing the id lets onCleared leave this thread when the view model is cleared.
                viewModel.chatThreadId.value = chatThreadId
                val threadRepository = viewModel.messageThreadRepository
                val senderUserId = viewModel.roomsInfo.userId

                threadRepository.observeThread(chatThreadId, senderUserId)

                val delayDuration: Long = 1000L
                delay(delayDuration) // Short pause after subscribing to the thread
                val pendingGuid = GuidGenerator.generate()
                // Calendar.time returns an instant, so the UTC zone does not change the Date; only
                // SnackbarUtils.formatDate decides how it is written.
                val timeZone = TimeZone.getTimeZone("UTC")
                val calendar = Calendar.getInstance(timeZone)
                val pendingSendingDate = calendar.time
                val formattedDate = SnackbarUtils.formatDate(pendingSendingDate)
                val sender = MessageSender(
                    viewModel.roomsInfo.personId,
                    senderUserId,
                    viewModel.roomsInfo.firstName,
                    viewModel.roomsInfo.lastName,
                    viewModel.roomsInfo.avatarUrl,
                    viewModel.roomsInfo.thumbnailUrl
                )
                // The reference points at the assignment by id and repeats the message text.
                val resourceReference = ResourceReference(
                    id = viewModel.assignmentState.value.id,
                    text = messageText,
                    type = ResourceType.RESOURCE_TYPE_ASSIGNMENT
                )
                val pendingMessage = Message(
                    guid = pendingGuid,
                    threadId = chatThreadId,
                    createdAt = formattedDate,
                    sender = sender,
                    shareResource = resourceReference,
                    text = messageText,
                    status = 1
                )
                threadRepository.sendMessage(pendingMessage)
                // messageSentEvents buffers one value and drops the newest when full, so this emit
                // never suspends, and with no collector the guid is lost.
                viewModel.messageSentEvents.emit(pendingGuid)
            }
        }
        // Checked after the Success branch, so Loading and any other state fall through with no
        // effect.
        if (value is ResultState.Error) {
            viewModel.notifySuccess()
        }
    }
}
