package formsv2

import com.branelor.media.forms_v2.provider.repository.models.FormsResponseDTO
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/** The forms (v2) service: the school's forms, one form with its elements, and sending the answers. */
interface FormsV2Api {
    @GET("forms")
    suspend fun getForms(@Query("organization_id") organizationId: Long?, @Query("query") query: String?): List<FormsResponseDTO>

    @GET("forms/{id}")
    suspend fun getForm(@Path("id") id: Long): FormsResponseDTO

    /** The answers by element id: the picked choice ids. */
    @POST("forms/{id}/responses")
    suspend fun sendAnswers(@Path("id") id: Long, @Body answers: Map<String, @JvmSuppressWildcards List<Int>>)

    /** A submission of the form (forms v1): {"isNew": true} for a new one. */
    @POST("forms/{id}/submissions")
    suspend fun submitForm(@Path("id") id: String, @Body submission: Map<String, Boolean>)
}
