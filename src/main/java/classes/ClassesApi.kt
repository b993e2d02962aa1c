package classes

import app.wards.Ward
import classmodel.ClassModel
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query

/** The Retrofit interface of this API (with the session); each caller's request is declared here as it is needed. */
interface ClassesApi {

    /** The signed-in guardian's wards (children); empty for other users. */
    @GET("wards")
    suspend fun getWards(@Header("Authorization") token: String): List<Ward>

    /** The classes of the ward [wardId], or all of the user's when null. */
    @GET("classes")
    suspend fun getClasses(@Header("Authorization") token: String, @Query("ward_id") wardId: String?): List<ClassModel>
}
