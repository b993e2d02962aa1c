/*
 * Builds inbox thread UI models, either from a bare request id or from a chat thread.
 */
package threads

import chat.ChatThread
import com.branelor.rooms.message_thread.ui.models.ThreadUI

/**
 * Maps threads to the form the inbox shows.
 */
class ThreadMapper {

    fun map(request: ThreadRequest): ThreadUI = ThreadUI(id = request.id)

    fun map(thread: ChatThread): ThreadUI =
        ThreadUI(
            id = thread.id,
            name = thread.name.ifEmpty {
                // An unnamed thread is titled by its recipients' full names, separated by commas.
                thread.recipients.joinToString { "${it.firstName} ${it.lastName}".trim() }
            }
        )
}
