/*
 * Builds app-wide objects from one upstream provider, with the branch picked by id: a coroutine
 * scope, a rooms base URL, an application holder, the messages-list Room database or the staff
 * Retrofit service. Each get call builds a new object, so repeated calls yield separate scopes and
 * databases unless the caller keeps the result.
 */
package app.injection

import android.app.Application
import android.content.Context
import androidx.room.Room
import appcontext.ApplicationHolder
import com.branelor.chat.messages.list.provider.repository.local.MessagesListDB
import dagger.internal.Factory
import dagger.internal.Preconditions
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import manager.ManagerFunctions
import javax.inject.Provider
import retrofit2.Retrofit
import staffapi.StaffApi

class AppServiceFactory(val module: Any?, val database: Provider<*>, val id: Int) : Factory<Any?> {

  override fun get(): Any? {
    // id selects which binding this factory provides
    when (id) {
      0 -> {
        val dispatcher = database.get() as CoroutineDispatcher
        // SupervisorJob keeps one failed child coroutine from cancelling its siblings or the whole
        // scope.
        return CoroutineScope(SupervisorJob() + dispatcher)
      }
      1 -> {
        val managerFunctions = database.get() as ManagerFunctions
        // A stored rooms URL wins, and null falls back to the fixed default.
        managerFunctions.getRoomsUrl()?.let { return it }
        return "https://rooms-api.services.example/"
      }
      2 -> {
        val application = database.get() as Application
        return ApplicationHolder(application)
      }
      3 -> {
        val context: Context = database.get() as Application
        val applicationContext = context.applicationContext
        // A schema version change with no matching migration makes Room drop and recreate the
        // tables, losing stored message data.
        return Room.databaseBuilder(applicationContext, MessagesListDB::class.java, "messages_list.db")
          .fallbackToDestructiveMigration()
          .build()
      }
      else -> {
        val retrofit = database.get() as Retrofit
        val staffApi = retrofit.create(StaffApi::class.java)
        Preconditions.checkNotNullFromProvides(staffApi)
        return staffApi
      }
    }
  }
}
