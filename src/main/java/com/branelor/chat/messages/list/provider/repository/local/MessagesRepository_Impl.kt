/*
 * Reads and writes the MessageEntity and MessageThread tables of MessagesListDB with raw SQL, and
 * maps cursor rows back into MessageEntity. Message rows are written through
 * MessageEntityInsertionAdapter, while thread rows, updates and deletes go through execSQL on the
 * writable database. observeMessages turns the database's invalidation tracker into a Flow that
 * re-runs the thread query after each change to MessageEntity. getAttachmentsSource is built on
 * that Flow, and fetchMessage is built on the same query.
 */
package com.branelor.chat.messages.list.provider.repository.local

import android.database.Cursor
import androidx.room.InvalidationTracker
import app.chat.repository.MessageConverters
import app.chat.repository.MessageEntityInsertionAdapter
import app.chat.repository.MessagesRepository
import chatmodels.Message
import chatmodels.MessageAssociation
import chatmodels.MessageEntity
import chatmodels.MessageFlag
import chatmodels.MessageThread
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.map

// The messages DAO of MessagesListDB, as Room's compiler would write it.
class MessagesRepository_Impl(private val db: MessagesListDB) : MessagesRepository {

    private val converters = MessageConverters()
    private val insertionAdapter = MessageEntityInsertionAdapter(converters, db)

    /**
     * Takes the last row of the list ordered by created_at, which is the latest message only while
     * those text values sort chronologically (as ISO-8601 strings do). It throws
     * NoSuchElementException when the thread has no stored messages.
     */
    override suspend fun fetchMessage(chatThreadBackendId: String): Message =
        Message(queryMessages(chatThreadBackendId).last(), chatThreadBackendId)

    /**
     * Each Unit sent into the channel becomes a fresh queryMessages result in the map below, so
     * collectors always receive the whole thread and never a diff.
     */
    override fun observeMessages(chatThreadBackendId: String): Flow<List<MessageEntity>> = callbackFlow {
        val observer = object : InvalidationTracker.Observer("MessageEntity") {
            override fun onInvalidated(tables: Set<String>) {
                // trySend does not suspend. A signal that finds the buffer full is dropped, but
                // one signal still waiting already causes a full re-query.
                trySend(Unit)
            }
        }
        db.invalidationTracker.addObserver(observer)
        // The initial signal gives a new collector the current rows before any write happens.
        trySend(Unit)
        // Keeps the flow open until the collector cancels, then unregisters, so the tracker stops
        // holding the observer.
        awaitClose { db.invalidationTracker.removeObserver(observer) }
    }.map { queryMessages(chatThreadBackendId) }

    override suspend fun sendMessage(bodyBackendId: String) {
        TODO("send the stored message $bodyBackendId")
    }

    /**
     * Flattens the attachments of all the thread's messages into one list on each emission, for
     * example two messages with 2 and 1 attachments give 3.
     */
    override fun getAttachmentsSource(chatThreadBackendId: String): Flow<*> =
        observeMessages(chatThreadBackendId).map { messages -> messages.flatMap { it.attachments } }

    override suspend fun updateMessage(messages: MessageEntity) {
        insertionAdapter.insert(messages)
    }

    override suspend fun insertChatThread(chatThread: MessageThread) {
        db.openHelper.writableDatabase.execSQL(
            "INSERT OR REPLACE INTO `MessageThread` (`backend_id`,`name`,`unread_count`) VALUES (?,?,?)",
            arrayOf<Any>(chatThread.backendId, chatThread.name, chatThread.unreadCount)
        )
    }

    override suspend fun insertMessages(message: ArrayList<MessageEntity>) {
        // In one transaction, an exception from any row rolls back the whole batch.
        db.runInTransaction { insertionAdapter.insert(message) }
    }

    override suspend fun deleteMessages(chatThreadBackendId: ArrayList<String>) {
        // An empty list returns before the database is touched.
        if (chatThreadBackendId.isEmpty()) return
        // One placeholder per id, bound in order, so three ids give "?,?,?".
        val placeholders = chatThreadBackendId.joinToString(",") { "?" }
        // Matches the backendId column of each message, not chat_thread_id, so the list holds the
        // backend ids of messages.
        db.openHelper.writableDatabase.execSQL(
            "DELETE FROM `MessageEntity` WHERE `backendId` IN ($placeholders)",
            chatThreadBackendId.toTypedArray()
        )
        // Makes the tracker check the changes recorded by its triggers now, so observeMessages
        // collectors re-query after the delete.
        db.invalidationTracker.refreshVersionsAsync()
    }

    override suspend fun readMessages(chatThreadBackendId: String) {
        // An id with no stored thread updates no row and raises no error.
        db.openHelper.writableDatabase.execSQL(
            "UPDATE `MessageThread` SET `unread_count` = 0 WHERE `backend_id` = ?",
            arrayOf<Any>(chatThreadBackendId)
        )
    }

    override suspend fun resendMessage(message: MessageEntity) {
        // Stores the copy with status 1, the value that Message documents as sending.
        insertionAdapter.insert(message.copy(status = 1))
    }

    // Before the server's messages of the thread are inserted, the sent ones stored drop (those
    // deleted on the server go); messages still sending or failed stay.
    override suspend fun syncMessages(chatThreadBackendId: String, fromNetwork: Boolean) {
        // A local load leaves the stored rows untouched.
        if (!fromNetwork) return
        db.openHelper.writableDatabase.execSQL(
            "DELETE FROM `MessageEntity` WHERE `chat_thread_id` = ? AND `status` = 3",
            arrayOf<Any>(chatThreadBackendId)
        )
    }

    /**
     * The cursor is closed by use even when mapping a row throws.
     */
    private fun queryMessages(chatThreadBackendId: String): List<MessageEntity> =
        db.query("SELECT * FROM `MessageEntity` WHERE `chat_thread_id` = ? ORDER BY `created_at`", arrayOf(chatThreadBackendId))
            .use { cursor -> buildList { while (cursor.moveToNext()) add(cursor.toEntity()) } }

    private fun Cursor.toEntity(): MessageEntity {
        // Returns null for SQL NULL, and getColumnIndexOrThrow throws IllegalArgumentException for
        // a column the table lacks.
        fun text(column: String) = getColumnIndexOrThrow(column).let { if (isNull(it)) null else getString(it) }
        // The association exists only when one of its three columns is non-null. The flag exists
        // only when flag_status or message_flag_id is non-null, so resolved_at or resolution_type
        // alone gives no flag.
        return MessageEntity(
            id = getInt(getColumnIndexOrThrow("id")),
            messageId = text("message_id"),
            backendId = text("backendId"),
            chatThreadId = text("chat_thread_id"),
            content = text("content"),
            createdAt = text("created_at"),
            attachments = converters.getAttachmentsConverter().toAttachmentsList(text("attachments")),
            status = getInt(getColumnIndexOrThrow("status")),
            createdBy = text("created_by"),
            flagged = getInt(getColumnIndexOrThrow("flagged")) != 0,
            flagId = text("flag_id"),
            messageType = text("messageType"),
            association = MessageAssociation(text("association_id"), text("title"), text("association_type"))
                .takeIf { it.id != null || it.title != null || it.type != null },
            flag = MessageFlag(text("flag_status"), text("message_flag_id"), text("resolved_at"), text("resolution_type"))
                .takeIf { it.status != null || it.messageFlagId != null }
        )
    }
}
