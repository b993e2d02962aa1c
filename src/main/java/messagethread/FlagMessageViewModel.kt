package messagethread

import app.messagethread.MessageMapper
import app.ui.NavigationViewModel

/** The view model of the flag / remove-flag sheet of a message. */
class FlagMessageViewModel(
    private val flagRepository: Any?,
    private val messagesRepository: Any?,
    private val mapper: MessageMapper
) : NavigationViewModel()
