/*
 * Hands out the application Retrofit service or a DAO from one of two Room databases, chosen by
 * id: id 1 reads the message metadata DAO from MessagesListDB, and any id other than 0 or 1 reads
 * the chat DAO from BlackHatDb. The single provider must supply the type each branch casts to, or
 * get throws.
 */
package app.injection

import applications.ApplicationApi
import com.branelor.chat.messages.list.provider.repository.local.MessagesListDB
import com.branelor.db.BlackHatDb
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider
import retrofit2.Retrofit

class ChatDataFactory(val module: Any?, val database: Provider<*>, val id: Int) : Factory<Any?> {

  override fun get(): Any? {
    // id selects which binding this factory provides
    when (id) {
      0 -> {
        val retrofit = database.get() as Retrofit
        val applicationApi = retrofit.create(ApplicationApi::class.java)
        Preconditions.checkNotNullFromProvides(applicationApi)
        return applicationApi
      }
      1 -> {
        val dataBase = database.get() as MessagesListDB
        val messagesListDao = dataBase.getMessageMetaDao()
        Preconditions.checkNotNullFromProvides(messagesListDao)
        return messagesListDao
      }
      else -> {
        val blackHatDb = database.get() as BlackHatDb
        val chatDao = blackHatDb.chatDao()
        // Dagger's check turns a null DAO into an immediate failure at provision time.
        Preconditions.checkNotNullFromProvides(chatDao)
        return chatDao
      }
    }
  }
}
