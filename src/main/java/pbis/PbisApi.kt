package pbis

import retrofit2.http.GET
import retrofit2.http.Header

/** The PBIS (behavior) endpoints of the platform API, for the signed-in student (the session). */
interface PbisApi {

    @GET("pbis/student/overview")
    suspend fun getStudentOverview(@Header("Authorization") token: String): StudentOverviewDTO

    @GET("pbis/student/notes")
    suspend fun getStudentNotes(@Header("Authorization") token: String): List<NoteDTO>
}
