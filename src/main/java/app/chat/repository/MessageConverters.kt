/*
 * Converts attachment lists to and from JSON text for database columns, through one shared
 * AttachmentsConverter that the outer class hands out.
 */
package app.chat.repository

import com.branelor.attachments.provider.domain.Attachment
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * Column converters of the messages database.
 */
class MessageConverters {

    private val attachmentsConverter = AttachmentsConverter()

    fun getAttachmentsConverter(): AttachmentsConverter = attachmentsConverter

    /**
     * Stores attachment lists as JSON text.
     */
    class AttachmentsConverter {
        private val gson = Gson()

        fun fromAttachmentsList(attachments: List<Attachment>): String = gson.toJson(attachments)

        /**
         * Null or empty text reads back as an empty list; other text is parsed with a TypeToken,
         * so Gson builds a List of Attachment rather than of raw maps.
         */
        fun toAttachmentsList(value: String?): List<Attachment> =
            if (value.isNullOrEmpty()) emptyList()
            else gson.fromJson(value, object : TypeToken<List<Attachment>>() {}.type)
    }
}
