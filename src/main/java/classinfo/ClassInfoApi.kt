/*
 * Declares the Retrofit GET for one class's info by its id, and the ClassInfoResponse it is
 * decoded into.
 */
package classinfo

import retrofit2.http.GET
import retrofit2.http.Path

interface ClassInfoApi {
    @GET("v1/classes/{class_id}/info")
    suspend fun getClassInfo(@Path("class_id") classId: String): ClassInfoResponse
}

data class ClassInfoResponse(
    val name: String = "",
    val teacherName: String = "",
    val room: String = "",
    val schedule: String = "",
    val description: String = ""
)
