/*
 * Provides the chat notifications Retrofit service for id 0 and, for any other id, the
 * notifications DAO from BlackHatDb. This NotificationsApi comes from the chatnotifications
 * package and is a different type from notifications.NotificationsApi used in MiscServiceFactory.
 */
package app.injection

import chatnotifications.NotificationsApi
import com.branelor.db.BlackHatDb
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider
import retrofit2.Retrofit

class NotificationsFactory(val module: Any?, val database: Provider<*>, val id: Int) : Factory<Any?> {

  override fun get(): Any? {
    // id selects which binding this factory provides
    when (id) {
      0 -> {
        val retrofit = database.get() as Retrofit
        val notificationsApi = retrofit.create(NotificationsApi::class.java)
        Preconditions.checkNotNullFromProvides(notificationsApi)
        return notificationsApi
      }
      else -> {
        val db = database.get() as BlackHatDb
        val notificationsDao = db.notificationsDao()
        // A null DAO fails here rather than at first use.
        Preconditions.checkNotNullFromProvides(notificationsDao)
        return notificationsDao
      }
    }
  }
}
