package athletics

import app.athletics.model.AthleticsEvent

/** Reads the athletics events from the platform API. */
class AthleticsRepository(private val api: AthleticsApi) {

    suspend fun getEvents(date: String?, teamIds: List<Long>, page: Int, size: Int): List<AthleticsEvent> =
        api.getEvents(date, teamIds.joinToString(","), page, size)

    suspend fun getTeams() = api.getTeams()
}
