/*
 * Base for a Room database that exposes a messages repository and a list DAO; messagesListDao only
 * forwards to getMessageMetaDao.
 */
package com.branelor.chat.messages.list.provider.repository.local

import messageslist.MessagesListDao
import androidx.room.RoomDatabase
import app.chat.repository.MessagesRepository

abstract class MessagesListDB : RoomDatabase() {

  abstract fun getMessagesDao(): MessagesRepository
  abstract fun getMessageMetaDao(): MessagesListDao

  fun messagesListDao(): MessagesListDao = getMessageMetaDao()

}
