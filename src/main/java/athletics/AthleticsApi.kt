package athletics

import app.athletics.model.AthleticsEvent
import filter.FilterOption
import retrofit2.http.GET
import retrofit2.http.Query

/** The athletics endpoints of the platform API. */
interface AthleticsApi {

    /** One page of the events on or after [date] ("yyyy-MM-dd"), of the teams in [teamIds] (comma-separated; empty for all). */
    @GET("athletics/events")
    suspend fun getEvents(
        @Query("date") date: String?,
        @Query("team_ids") teamIds: String,
        @Query("page") page: Int,
        @Query("per_page") perPage: Int
    ): List<AthleticsEvent>

    /** The teams whose games can be listed. */
    @GET("athletics/teams")
    suspend fun getTeams(): List<FilterOption>
}
