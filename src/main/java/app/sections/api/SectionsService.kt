/*
 * Declares a suspending GET on "sections", with the school id sent as the school_id query
 * parameter.
 */
package app.sections.api

import retrofit2.http.GET
import retrofit2.http.Query
import sections.SectionItem

/** The sections API (Retrofit). */
interface SectionsService {

    @GET("sections")
    suspend fun getSections(@Query("school_id") schoolId: Long): List<SectionItem>
}
