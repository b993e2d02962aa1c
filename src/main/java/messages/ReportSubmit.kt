package messages

import com.branelor.rooms.message_thread.ui.models.ThreadUI

/**
 * Tells the thread that a message of [thread] was reported.
 */
data class ReportSubmit(val thread: ThreadUI, val reported: Boolean)
