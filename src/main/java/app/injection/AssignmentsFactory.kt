/*
 * Provides the school id, the assignments and classes Retrofit services, and a notifications
 * repository, selected by id. Most branches read only the main provider, while the repository
 * branch also reads a second provider kept in module; the one-argument constructor fills module
 * with the shared mapper factory instance and fixes id to 2.
 */
package app.injection

import assignments.AssignmentsApi
import classes.ClassesApi
import dagger.internal.Factory
import dagger.internal.Preconditions
import manager.ManagerFunctions
import notificationmapping.NotificationsMapper
import notificationmapping.NotificationsMapperFactory
import notifications.NotificationsApi
import notifications.NotificationsRepository
import javax.inject.Provider
import retrofit2.Retrofit

class AssignmentsFactory(val module: Any?, val database: Provider<*>, val id: Int) : Factory<Any?> {

  // Binding 2 takes its mapper from the shared mapper provider.
  constructor(provider: Provider<*>) : this(NotificationsMapperFactory.InstanceHolder.INSTANCE, provider, 2)

  override fun get(): Any? {
    // id selects which binding this factory provides
    when (id) {
      0 -> {
        val managerFunctions = database.get() as ManagerFunctions
        // A missing school id becomes -1L; a present one is converted with toLong, so 42 yields
        // 42L.
        return managerFunctions.getSchoolId()?.toLong() ?: -1L
      }
      1 -> {
        val retrofit = database.get() as Retrofit
        val assignmentsApi = retrofit.create(AssignmentsApi::class.java)
        Preconditions.checkNotNullFromProvides(assignmentsApi)
        return assignmentsApi
      }
      2 -> {
        val notificationsApi = database.get() as NotificationsApi
        // module must be a Provider here, and any other value makes the cast throw.
        val mapper = (module as Provider<*>).get() as NotificationsMapper
        return NotificationsRepository(notificationsApi, mapper)
      }
      else -> {
        val retrofit = database.get() as Retrofit
        val classesApi = retrofit.create(ClassesApi::class.java)
        Preconditions.checkNotNullFromProvides(classesApi)
        return classesApi
      }
    }
  }
}
