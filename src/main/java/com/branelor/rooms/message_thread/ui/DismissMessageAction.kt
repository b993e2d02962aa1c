package com.branelor.rooms.message_thread.ui

import com.branelor.rooms.message_thread.ui.models.MessageUI

/**
 * When invoked, this calls `resendMessage` for the given message, not a dismiss method.
 */
class DismissMessageAction(private val fragment: MessagesThreadFragment, private val message: MessageUI) : () -> Unit {
    override fun invoke() {
        fragment.threadViewModel.resendMessage(message)
    }
}
