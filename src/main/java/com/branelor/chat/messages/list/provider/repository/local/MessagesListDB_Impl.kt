/*
 * Creates the SQLite schema of the messages list database and hands out its two DAOs.
 * createOpenHelper wraps a RoomOpenHelper delegate with schema version 1 and the identity hash
 * "messages_list_v1" in the open helper that the configured factory builds. When the database is
 * created, the delegate creates the MessageEntity and MessageThread tables. On every open, it
 * stores the database and sets up the invalidation tracker, which watches both tables so that
 * MessagesRepository_Impl's observers hear of writes. clearAllTables empties both tables and keeps
 * the schema.
 */
package com.branelor.chat.messages.list.provider.repository.local

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import app.chat.repository.MessagesRepository
import messageslist.MessagesListDao

// What Room's compiler would generate for MessagesListDB (no annotation processing here).
class MessagesListDB_Impl : MessagesListDB() {

    /**
     * Built on the first getMessagesDao call and then reused, so every caller works on the same
     * DAO instance and its insertion adapter.
     */
    private val messagesDao by lazy { MessagesRepository_Impl(this) }
    /**
     * Relies only on MessagesListDao's default members, since this object overrides none.
     */
    private val messageMetaDao = object : MessagesListDao {}

    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        val callback = RoomOpenHelper(config, object : RoomOpenHelper.Delegate(1) {
            override fun createAllTables(db: SupportSQLiteDatabase) {
                db.execSQL(
                    "CREATE TABLE IF NOT EXISTS `MessageEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, " +
                        "`message_id` TEXT, `backendId` TEXT, `chat_thread_id` TEXT, `content` TEXT, `created_at` TEXT, " +
                        "`attachments` TEXT NOT NULL, `status` INTEGER NOT NULL, `created_by` TEXT, `flagged` INTEGER NOT NULL, " +
                        "`flag_id` TEXT, `messageType` TEXT, `association_id` TEXT, `title` TEXT, `association_type` TEXT, " +
                        "`flag_status` TEXT, `message_flag_id` TEXT, `resolved_at` TEXT, `resolution_type` TEXT)"
                )
                // A second row with an existing non-null message_id breaks this index, but several
                // rows may hold a null message_id, because SQLite treats nulls as distinct in
                // unique indexes.
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_MessageEntity_message_id` ON `MessageEntity` (`message_id`)")
                // Keyed by backend_id, so insertChatThread's INSERT OR REPLACE overwrites the row
                // of a thread already stored.
                db.execSQL(
                    "CREATE TABLE IF NOT EXISTS `MessageThread` (`backend_id` TEXT NOT NULL, `name` TEXT NOT NULL, " +
                        "`unread_count` INTEGER NOT NULL, PRIMARY KEY(`backend_id`))"
                )
            }

            override fun dropAllTables(db: SupportSQLiteDatabase) {
                db.execSQL("DROP TABLE IF EXISTS `MessageEntity`")
                db.execSQL("DROP TABLE IF EXISTS `MessageThread`")
            }

            override fun onCreate(db: SupportSQLiteDatabase) {}

            override fun onOpen(db: SupportSQLiteDatabase) {
                // Runs on every open: it keeps the database for RoomDatabase and initialises the
                // tracker on this connection, which observeMessages in MessagesRepository_Impl
                // depends on.
                mDatabase = db
                internalInitInvalidationTracker(db)
            }

            // Always reports the schema valid, so tables that differ from the ones created above
            // are not detected at open.
            override fun onValidateSchema(db: SupportSQLiteDatabase) = RoomOpenHelper.ValidationResult(true, null)
        }, "messages_list_v1", "messages_list_v1")
        return config.sqliteOpenHelperFactory.create(
            SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name)
                .callback(callback)
                .build()
        )
    }

    /**
     * Only these two table names can be observed, because addObserver throws
     * IllegalArgumentException for a table the tracker was not given.
     */
    override fun createInvalidationTracker() = InvalidationTracker(this, "MessageEntity", "MessageThread")

    override fun clearAllTables() {
        // Deletes rows only, and the tables and the message_id index stay in place.
        val db = openHelper.writableDatabase
        db.execSQL("DELETE FROM `MessageEntity`")
        db.execSQL("DELETE FROM `MessageThread`")
    }

    override fun getMessagesDao(): MessagesRepository = messagesDao

    override fun getMessageMetaDao(): MessagesListDao = messageMetaDao
}
