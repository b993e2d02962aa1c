package messages

import com.branelor.rooms.message_thread.ui.models.ThreadUI

/**
 * Opens [thread] in the thread screen.
 */
data class OpenThread(val thread: ThreadUI)
