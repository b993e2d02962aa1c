/*
 * Turns a chosen thread option into a view-model event for one message, sent through the
 * fragment's threadViewModel; options other than these four are ignored.
 */
package com.branelor.rooms.message_thread.ui

import com.branelor.rooms.message_thread.ui.models.MessageUI
import app.messagethread.MessagesThreadViewModel.MessageEvent
import app.messagethread.ThreadState

class MessageOptionHandler(
    private val fragment: MessagesThreadFragment,
    private val message: MessageUI
) : (ThreadState) -> Unit {
    override fun invoke(option: ThreadState) {
        when (option) {
            // Select passes only the message id, while Send, Delete and Copy carry the whole
            // MessageUI.
            ThreadState.Select -> fragment.threadViewModel.onEvent(MessageEvent.SelectMessage(message.id))
            ThreadState.Send -> fragment.threadViewModel.onEvent(MessageEvent.SendMessage(message))
            ThreadState.Delete -> fragment.threadViewModel.onEvent(MessageEvent.DeleteMessage(message))
            ThreadState.Copy -> fragment.threadViewModel.onEvent(MessageEvent.CopyMessage(message))
            else -> {}
        }
    }
}
