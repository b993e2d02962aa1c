package thread

import app.messagethread.MessageMapper
import app.ui.NavigationViewModel

/** The view model of a message's details in a thread. */
class MessageDetailsViewModel(
    private val messagesRepository: Any?,
    private val threadRepository: Any?,
    private val mapper: MessageMapper
) : NavigationViewModel()
