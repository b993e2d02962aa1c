/*
 * Declares the Retrofit calls for threads, messages, reports, flags and recipient search under v1.
 * Each call is a suspend function that returns a Response, so HTTP error codes come back in the
 * Response and are not thrown; the repository turns them into ResultState. Only fetchThreads,
 * sendMessage and findOrCreateThread send the Authorization header. The two body classes at the
 * end are sent as the JSON bodies of findOrCreateThread and reportMessage.
 */
package messagethread

import chat.ChatThread
import chat.Recipient
import com.branelor.chat.message_thread.provider.domain.models.Message
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Chat threads and their messages; the inbox, a sent message and a new thread carry the session.
 */
interface MessageThreadApi {
    @GET("v1/threads")
    suspend fun fetchThreads(@Header("Authorization") token: String): Response<List<ChatThread>>

    @GET("v1/threads/{thread_id}")
    suspend fun fetchThread(@Path("thread_id") threadId: String): Response<ChatThread>

    @GET("v1/threads/{thread_id}/messages")
    suspend fun fetchMessages(@Path("thread_id") threadId: String): Response<List<Message>>

    /**
     * The thread id goes in the path, apart from the Message body; the repository passes
     * message.threadId.
     */
    @POST("v1/threads/{thread_id}/messages")
    suspend fun sendMessage(@Header("Authorization") token: String, @Path("thread_id") threadId: String, @Body message: Message): Response<Message>

    /**
     * A message is deleted by its guid, the same key the repository uses to match messages.
     */
    @DELETE("v1/threads/{thread_id}/messages/{guid}")
    suspend fun deleteMessage(@Path("thread_id") threadId: String, @Path("guid") guid: String): Response<Any>

    @POST("v1/threads")
    suspend fun findOrCreateThread(@Header("Authorization") token: String, @Body body: FindThreadBody): Response<ChatThread>

    @POST("v1/threads/{thread_id}/leave")
    suspend fun leaveThread(@Path("thread_id") threadId: String): Response<Any>

    /**
     * Reports and flags are addressed by message id alone, with no thread in the path.
     */
    @POST("v1/messages/{message_id}/reports")
    suspend fun reportMessage(@Path("message_id") messageId: String, @Body body: ReportBody): Response<Any>

    @DELETE("v1/messages/{message_id}/flag")
    suspend fun removeFlag(@Path("message_id") messageId: String): Response<Any>

    // The users whom a user of [role] may message, by name.
    @GET("v1/recipients")
    suspend fun searchRecipients(@Query("query") query: String, @Query("role") role: String): Response<List<Recipient>>
}

data class FindThreadBody(val ccId: String, val toIds: List<String>, val resourceId: String)

data class ReportBody(val reason: String, val note: String?)
