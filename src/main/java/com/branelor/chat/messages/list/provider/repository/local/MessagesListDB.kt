package com.branelor.chat.messages.list.provider.repository.local

import messageslist.MessagesListDao
import n1.c0_2
import app.chat.repository.MessagesRepository

abstract class MessagesListDB : c0_2() {

  /**
   * Both accessors are abstract, so any concrete subclass must supply the two DAOs.
   */
  abstract fun getMessagesDao(): MessagesRepository
  abstract fun getMessageMetaDao(): MessagesListDao

}
