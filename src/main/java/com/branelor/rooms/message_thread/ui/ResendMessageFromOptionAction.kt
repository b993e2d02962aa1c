/*
 * Callback that resends the message carried by a thread action; the action is cast to SendAction,
 * so any other ThreadAction throws.
 */
package com.branelor.rooms.message_thread.ui

import app.messagethread.MessagesThreadViewModel.ThreadAction
import app.messagethread.MessagesThreadViewModel.ThreadAction.SendAction

class ResendMessageFromOptionAction(val fragment: MessagesThreadFragment, val action: ThreadAction) : () -> Unit {
    override fun invoke() {
        fragment.threadViewModel.resendMessage((action as SendAction).message)
    }
}
