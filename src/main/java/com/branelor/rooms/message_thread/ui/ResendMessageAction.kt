package com.branelor.rooms.message_thread.ui

import com.branelor.rooms.message_thread.ui.models.MessageUI

/**
 * Resends the given message through the fragment's thread view model when invoked.
 */
class ResendMessageAction(private val fragment: MessagesThreadFragment, private val message: MessageUI) : () -> Unit {
    override fun invoke() {
        fragment.threadViewModel.resendMessage(message)
    }
}
