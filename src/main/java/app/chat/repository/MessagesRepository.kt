/*
 * Declares the suspend and Flow operations on messages and chat threads that callers rely on, and
 * leaves how they are carried out to implementations.
 */
package app.chat.repository

import chatmodels.Message
import chatmodels.MessageEntity
import chatmodels.MessageThread
import kotlinx.coroutines.flow.Flow

interface MessagesRepository {
    suspend fun fetchMessage(chatThreadBackendId: String): Message

    /**
     * This is not a suspend function: it returns a Flow of entity lists for the given thread,
     * which the caller collects.
     */
    fun observeMessages(chatThreadBackendId: String): Flow<List<MessageEntity>>

    suspend fun sendMessage(bodyBackendId: String)

    fun getAttachmentsSource(chatThreadBackendId: String): Flow<*>

    suspend fun updateMessage(messages: MessageEntity)

    suspend fun insertChatThread(chatThread: MessageThread)

    suspend fun insertMessages(message: ArrayList<MessageEntity>)

    suspend fun deleteMessages(chatThreadBackendId: ArrayList<String>)

    suspend fun readMessages(chatThreadBackendId: String)

    suspend fun resendMessage(message: MessageEntity)

    suspend fun syncMessages(
        chatThreadBackendId: String,
        fromNetwork: Boolean
    )

}
