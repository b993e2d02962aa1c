/*
 * Supplies seven bindings from one upstream provider, chosen by id: a district id, four Retrofit
 * services, a submit-assignment handler and the stored chat URL. The handler is the only binding
 * that also reads a second provider kept in module. The two-argument constructor fixes id to 2 and
 * swaps the argument order, so the repository provider becomes database and the use-case provider
 * becomes module.
 */
package app.injection

import app.submitassignment.SubmitAssignmentHandler
import app.submitassignment.SubmitAssignmentUseCase
import events.EventsApi
import dagger.internal.Factory
import forms.FormsApi
import dagger.internal.Preconditions
import livefeed.LiveFeedApi
import manager.ManagerFunctions
import notifications.NotificationsApi
import preferences.SharedPreferencesManager
import javax.inject.Provider
import retrofit2.Retrofit
import submission.SubmitAssignmentRepository

class MiscServiceFactory(val module: Any?, val database: Provider<*>, val id: Int) : Factory<Any?> {

  // Binding 2 takes its second dependency from a provider held in module.
  constructor(repositoryProvider: Provider<*>, useCaseProvider: Provider<*>) : this(useCaseProvider, repositoryProvider, 2)

  override fun get(): Any? {
    // id selects which binding this factory provides
    when (id) {
      0 -> {
        val managerFunctions = database.get() as ManagerFunctions
        managerFunctions.getDistrictId()
        return 1454L
      }
      1 -> {
        val retrofit = database.get() as Retrofit
        val liveFeedApi = retrofit.create(LiveFeedApi::class.java)
        Preconditions.checkNotNullFromProvides(liveFeedApi)
        return liveFeedApi
      }
      2 -> {
        val repository = database.get() as SubmitAssignmentRepository
        // If the second provider yields anything that is not a SubmitAssignmentUseCase, including
        // null, a new default use case is built instead.
        val useCase = (module as Provider<*>).get() as? SubmitAssignmentUseCase ?: SubmitAssignmentUseCase()
        return SubmitAssignmentHandler(repository, useCase)
      }
      3 -> {
        val sharedPreferencesManager = database.get() as SharedPreferencesManager
        // null is passed as the default, so a missing chat_url entry can yield null and consumers
        // must accept a nullable string.
        return sharedPreferencesManager.getString("chat_url", null)
      }
      4 -> {
        val retrofit = database.get() as Retrofit
        val eventsApi = retrofit.create(EventsApi::class.java)
        Preconditions.checkNotNullFromProvides(eventsApi)
        return eventsApi
      }
      5 -> {
        val retrofit = database.get() as Retrofit
        val formsApi = retrofit.create(FormsApi::class.java)
        Preconditions.checkNotNullFromProvides(formsApi)
        return formsApi
      }
      else -> {
        val retrofit = database.get() as Retrofit
        val notificationsApi = retrofit.create(NotificationsApi::class.java)
        Preconditions.checkNotNullFromProvides(notificationsApi)
        return notificationsApi
      }
    }
  }
}
