package pbis

import retrofit2.http.GET

/** The PBIS (behavior) endpoints of the platform API, for the signed-in student. */
interface PbisApi {

    @GET("pbis/student/overview")
    suspend fun getStudentOverview(): StudentOverviewDTO

    @GET("pbis/student/notes")
    suspend fun getStudentNotes(): List<NoteDTO>
}
