/*
 * Callback that sends the message inside a thread action; the action is cast to SendAction, so
 * other ThreadAction types throw.
 */
package com.branelor.rooms.message_thread.ui

import app.messagethread.MessagesThreadViewModel.ThreadAction
import app.messagethread.MessagesThreadViewModel.ThreadAction.SendAction

class SendMessageFromOptionAction(val fragment: MessagesThreadFragment, val action: ThreadAction) : () -> Unit {
    override fun invoke() {
        fragment.threadViewModel.sendMessage((action as SendAction).message)
    }
}
