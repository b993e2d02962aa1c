/*
 * Binds one MessageEntity to the positional placeholders of a Room INSERT OR REPLACE statement, so
 * the column order in createQuery and the indices used in bind must stay in step. Room compiles
 * the SQL from createQuery and then calls bind once for each entity before executing it. Nullable
 * strings become SQL NULL, and the Boolean and Int fields become longs. Attachments go through the
 * supplied converters, and the nested association and flag objects are flattened into their own
 * columns.
 */
package app.chat.repository

import androidx.room.EntityInsertionAdapter
import androidx.sqlite.db.SupportSQLiteStatement
import chatmodels.MessageAssociation
import chatmodels.MessageEntity
import chatmodels.MessageFlag
import com.branelor.chat.messages.list.provider.repository.local.MessagesListDB

class MessageEntityInsertionAdapter(
    private val converters: MessageConverters,
    db: MessagesListDB
) : EntityInsertionAdapter<MessageEntity>(db) {
    /**
     * Indices are 1-based and follow the column list in createQuery, so adding or moving a column
     * means renumbering every later index here.
     */
    override fun bind(statement: SupportSQLiteStatement, value: MessageEntity) {
        // The SQL wraps this slot in nullif(?, 0), so an id of 0 is written as NULL and any other
        // id is kept; for example, 42 stays 42.
        statement.bindLong(1, value.id.toLong())
        if (value.messageId == null) {
            statement.bindNull(2)
        } else {
            statement.bindString(2, value.messageId)
        }
        if (value.backendId == null) {
            statement.bindNull(3)
        } else {
            statement.bindString(3, value.backendId)
        }
        if (value.chatThreadId == null) {
            statement.bindNull(4)
        } else {
            statement.bindString(4, value.chatThreadId)
        }
        if (value.content == null) {
            statement.bindNull(5)
        } else {
            statement.bindString(5, value.content)
        }
        if (value.createdAt == null) {
            statement.bindNull(6)
        } else {
            statement.bindString(6, value.createdAt)
        }
        // Attachments have no null branch: the converter's String result is always bound as text.
        val _tmp: String = converters.getAttachmentsConverter().fromAttachmentsList(value.attachments)
        statement.bindString(7, _tmp)
        statement.bindLong(8, value.status.toLong())
        if (value.createdBy == null) {
            statement.bindNull(9)
        } else {
            statement.bindString(9, value.createdBy)
        }
        // SQLite has no Boolean type, so true is stored as 1 and false as 0.
        val _tmp_1: Int = if (value.flagged) 1 else 0
        statement.bindLong(10, _tmp_1.toLong())
        if (value.flagId == null) {
            statement.bindNull(11)
        } else {
            statement.bindString(11, value.flagId)
        }
        if (value.messageType == null) {
            statement.bindNull(12)
        } else {
            statement.bindString(12, value.messageType)
        }
        // The association fills columns 13 to 15 of this same row, and a present association still
        // binds NULL for each of its own null fields.
        val _tmpAssociation: MessageAssociation? = value.association
        if (_tmpAssociation != null) {
            if (_tmpAssociation.id == null) {
                statement.bindNull(13)
            } else {
                statement.bindString(13, _tmpAssociation.id)
            }
            if (_tmpAssociation.title == null) {
                statement.bindNull(14)
            } else {
                statement.bindString(14, _tmpAssociation.title)
            }
            if (_tmpAssociation.type == null) {
                statement.bindNull(15)
            } else {
                statement.bindString(15, _tmpAssociation.type)
            }
        } else {
            // When the association is absent, all three columns are NULL, the same as a present
            // association whose fields are all null, so the two cases can't be told apart once
            // stored.
            statement.bindNull(13)
            statement.bindNull(14)
            statement.bindNull(15)
        }
        // The flag fills columns 16 to 19 the same way, all NULL when the flag is absent.
        val _tmpFlag: MessageFlag? = value.flag
        if (_tmpFlag != null) {
            if (_tmpFlag.status == null) {
                statement.bindNull(16)
            } else {
                statement.bindString(16, _tmpFlag.status)
            }
            if (_tmpFlag.messageFlagId == null) {
                statement.bindNull(17)
            } else {
                statement.bindString(17, _tmpFlag.messageFlagId)
            }
            if (_tmpFlag.resolvedAt == null) {
                statement.bindNull(18)
            } else {
                statement.bindString(18, _tmpFlag.resolvedAt)
            }
            if (_tmpFlag.resolutionType == null) {
                statement.bindNull(19)
            } else {
                statement.bindString(19, _tmpFlag.resolutionType)
            }
        } else {
            statement.bindNull(16)
            statement.bindNull(17)
            statement.bindNull(18)
            statement.bindNull(19)
        }
    }

    /**
     * The nineteen placeholders match the nineteen bound indices. With OR REPLACE, a row that
     * clashes on a unique or primary key replaces the existing row instead of failing.
     */
    override fun createQuery(): String =
        "INSERT OR REPLACE INTO `MessageEntity` (`id`,`message_id`,`backendId`,`chat_thread_id`,`content`,`created_at`,`attachments`,`status`,`created_by`,`flagged`,`flag_id`,`messageType`,`association_id`,`title`,`association_type`,`flag_status`,`message_flag_id`,`resolved_at`,`resolution_type`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
}
