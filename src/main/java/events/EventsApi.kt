package events

import app.events.model.EventItem
import retrofit2.http.GET
import retrofit2.http.Query

/** The calendar events endpoint of the platform API. */
interface EventsApi {

    /** One page of the events on or after [date] ("yyyy-MM-dd"), of one organization when [organizationId] is given. */
    @GET("events")
    suspend fun getEvents(
        @Query("date") date: String?,
        @Query("organization_id") organizationId: Long?,
        @Query("page") page: Int,
        @Query("per_page") perPage: Int
    ): List<EventItem>
}
