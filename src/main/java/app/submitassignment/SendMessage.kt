/*
 * Starts a message to the assignment's teacher. In viewModelScope it reads the selected class and
 * rooms resource, then finds or creates the chat thread with the teacher. Each thread result is
 * collected by SendMessageCollector, which does the sending.
 */
package app.submitassignment

import androidx.lifecycle.viewModelScope
import app.ui.AppUtils
import kotlinx.coroutines.launch

fun SubmitAssignmentViewModel.sendMessage(messageText: String) {
    viewModelScope.launch {
        val ccId = classesRepository
            .selectedClass
            .value
            .content.ccId
        val resourceId = roomsInfo.resourceId
        // A missing assignment or teacher leaves an empty id here.
        val toIds = AppUtils.listOfIds(assignment.value?.teacher?.userId ?: "")
        val threadInfoFlow = messageThreadRepository
            .findOrCreateThread(
                ccId = ccId,
                toIds = toIds,
                resourceId = resourceId,
            )
        threadInfoFlow.collect(
            SendMessageCollector(
                viewModel = this@sendMessage,
                scope = this,
                messageText = messageText
            )
        )
    }
}
