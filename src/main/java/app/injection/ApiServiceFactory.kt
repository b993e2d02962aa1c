/*
 * Provides one of four dependencies, chosen by the id fixed at construction: a client id string,
 * the messages-list or athletics Retrofit service, or the list DAO from BlackHatDb. Each get call
 * pulls a new input from the single provider and casts it to the type its branch expects, so the
 * provider passed in must match the id or the cast throws.
 */
package app.injection

import athletics.AthleticsApi
import com.branelor.db.BlackHatDb
import dagger.internal.Factory
import dagger.internal.Preconditions
import manager.ManagerFunctions
import messageslist.MessagesListApi
import javax.inject.Provider
import retrofit2.Retrofit

class ApiServiceFactory(val module: Any?, val database: Provider<*>, val id: Int) : Factory<Any?> {

  override fun get(): Any? {
    // id selects which binding this factory provides
    when (id) {
      0 -> {
        val managerFunctions = database.get() as ManagerFunctions
        // A null client id falls through to the fixed default below.
        managerFunctions.getClientId()?.let { return it }
        return "1022PA"
      }
      1 -> {
        val retrofit = database.get() as Retrofit
        val messagesListApi = retrofit.create(MessagesListApi::class.java)
        Preconditions.checkNotNullFromProvides(messagesListApi)
        return messagesListApi
      }
      2 -> {
        val db = database.get() as BlackHatDb
        val listDao = db.listDao()
        Preconditions.checkNotNullFromProvides(listDao)
        return listDao
      }
      else -> {
        val retrofit = database.get() as Retrofit
        val athleticsApi = retrofit.create(AthleticsApi::class.java)
        Preconditions.checkNotNullFromProvides(athleticsApi)
        return athleticsApi
      }
    }
  }
}
