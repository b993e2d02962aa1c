/*
 * Callback that, when invoked, passes its stored message to the fragment's threadViewModel for
 * sending.
 */
package com.branelor.rooms.message_thread.ui

import com.branelor.rooms.message_thread.ui.models.MessageUI

class SendMessageAction(val fragment: MessagesThreadFragment, val message: MessageUI) : () -> Unit {
    override fun invoke() {
        fragment.threadViewModel.sendMessage(message)
    }
}
