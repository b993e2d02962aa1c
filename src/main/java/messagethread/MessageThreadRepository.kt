package messagethread

import app.chat.repository.MessagesRepository
import chat.ChatThread
import chatmodels.MessageEntity
import chat.ThreadRecipients
import com.branelor.chat.message_thread.provider.domain.models.Message
import com.google.gson.Gson
import common.ResultState
import messaging.MessageSender
import preferences.SharedPreferencesManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.Response

/**
 * The open chat thread: its members, its messages (kept in memory as they are loaded, sent and
 * deleted, and stored in [cache]) and the draft of the message being written.
 */
class MessageThreadRepository(
    private val api: MessageThreadApi,
    private val preferences: SharedPreferencesManager,
    private val cache: MessagesRepository? = null
) {

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val gson = Gson()

    /**
     * The id of the thread loaded last; null until a thread is loaded.
     */
    var chatThreadId: String? = null
        private set

    var draft: String = ""
        private set

    private val recipientsState = MutableStateFlow<ResultState<ThreadRecipients>>(ResultState.Loading())
    private val messagesState = MutableStateFlow<List<Message>>(emptyList())

    /**
     * The messages of the loaded thread, oldest first.
     */
    val messages: StateFlow<List<Message>> = messagesState

    fun getRecipients(): Flow<ResultState<ThreadRecipients>> = recipientsState

    /**
     * The threads of the user's inbox.
     */
    suspend fun fetchThreads(): ResultState<List<ChatThread>> = call { api.fetchThreads(preferences.authorization) }

    /**
     * Loads the thread (members and messages) for the user [userId].
     */
    fun load(threadId: String, userId: String) {
        if (chatThreadId != threadId) {
            messagesState.value = emptyList()
        }
        chatThreadId = threadId
        scope.launch {
            // The stored messages show until the server's arrive (or when it can't be reached).
            cache?.observeMessages(threadId)?.first()?.takeIf { messagesState.value.isEmpty() }
                ?.let { stored -> messagesState.value = stored.map { it.toMessage() } }
            runCatching { api.fetchThread(threadId) }.getOrNull()?.body()?.let {
                recipientsState.value = ResultState.Success(ThreadRecipients(it.recipients))
            }
            runCatching { api.fetchMessages(threadId) }.getOrNull()?.body()?.let { loaded ->
                val pending = messagesState.value.filter { message -> loaded.none { it.guid == message.guid } }
                messagesState.value = loaded + pending
                cache?.syncMessages(threadId, true)
                cache?.insertMessages(ArrayList(loaded.map { it.toEntity() }))
            }
        }
    }

    fun observeThread(threadId: String, userId: String) {
        load(threadId, userId)
    }

    fun leaveThread(threadId: String) {
        scope.launch { runCatching { api.leaveThread(threadId) } }
        if (chatThreadId == threadId) {
            chatThreadId = null
        }
    }

    /**
     * Sends at once; the returned flow gives the result (Loading, then Success or Failure).
     */
    fun sendMessage(message: Message): Flow<ResultState<Message>> {
        val result = MutableStateFlow<ResultState<Message>>(ResultState.Loading(message))
        scope.launch {
            result.value = call { api.sendMessage(preferences.authorization, message.threadId, message) }
        }
        return result
    }

    /**
     * Stores the message in the thread, replacing the one with the same guid.
     */
    suspend fun saveMessage(message: Message) {
        val current = messagesState.value
        messagesState.value = if (current.any { it.guid == message.guid }) {
            current.map { if (it.guid == message.guid) message else it }
        } else {
            current + message
        }
        withContext(Dispatchers.IO) { cache?.updateMessage(message.toEntity()) }
    }

    suspend fun deleteMessage(message: Message) {
        messagesState.value = messagesState.value.filterNot { it.guid == message.guid }
        withContext(Dispatchers.IO) { cache?.deleteMessages(arrayListOf(message.guid)) }
        runCatching { api.deleteMessage(message.threadId, message.guid) }
    }

    /**
     * The users matching [query] whom a user of [role] may message become the recipients; none
     * below three characters.
     */
    fun searchRecipients(query: String, role: String) {
        if (query.length < 3) {
            recipientsState.value = ResultState.Success(ThreadRecipients())
            return
        }
        scope.launch {
            runCatching { api.searchRecipients(query, role) }.getOrNull()?.body()?.let {
                recipientsState.value = ResultState.Success(ThreadRecipients(it))
            }
        }
    }

    fun saveDraft(text: String) {
        draft = text
    }

    fun findOrCreateThread(ccId: String, toIds: List<String>, resourceId: String): Flow<ResultState<ChatThread>> =
        flow {
            emit(ResultState.Loading())
            emit(call { api.findOrCreateThread(preferences.authorization, FindThreadBody(ccId, toIds, resourceId)) })
        }.catch { emit(ResultState.Failure(message = it.message)) }

    fun reportMessage(messageId: String, reason: String, note: String?): Flow<ResultState<Any>> =
        flow {
            emit(ResultState.Loading())
            emit(call { api.reportMessage(messageId, ReportBody(reason, note)) })
        }.catch { emit(ResultState.Failure(message = it.message)) }

    fun removeFlag(messageId: String): Flow<ResultState<Any>> =
        flow {
            emit(ResultState.Loading())
            emit(call { api.removeFlag(messageId) })
        }.catch { emit(ResultState.Failure(message = it.message)) }

    // Stored messages keep their sender as JSON in created_by, and the guid as both ids.
    private fun Message.toEntity() = MessageEntity(
        messageId = guid, backendId = guid, chatThreadId = threadId, content = text, createdAt = createdAt,
        attachments = attachments.orEmpty(), status = status, createdBy = gson.toJson(sender), flagged = flagged
    )

    private fun MessageEntity.toMessage() = Message(
        guid = messageId.orEmpty(), threadId = chatThreadId.orEmpty(), createdAt = createdAt.orEmpty(),
        sender = gson.fromJson(createdBy, MessageSender::class.java), shareResource = null, text = content.orEmpty(),
        status = status, flagged = flagged, attachments = attachments.ifEmpty { null }
    )

    private suspend fun <T : Any> call(request: suspend () -> Response<T>): ResultState<T> =
        try {
            val response = request()
            val body = response.body()
            if (response.isSuccessful && body != null) {
                ResultState.Success(body)
            } else {
                ResultState.Failure(message = response.message(), code = response.code())
            }
        } catch (e: Exception) {
            ResultState.Failure(message = e.message)
        }
}
