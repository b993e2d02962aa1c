/*
 * Declares the sign-in, password reset and terms-of-use calls; for the terms calls the caller
 * supplies the whole Authorization header value.
 */
package auth

import com.branelor.auth.provider.repository.models.TermsOfUseDTO
import model.LoginResult
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST

/** The platform's sign-in service; the terms requests carry the session token. */
interface AuthApi {
    @POST("login")
    suspend fun login(@Body credentials: Map<String, String>): LoginResult

    @POST("password-reset")
    suspend fun resetPassword(@Body request: Map<String, String>)

    /**
     * The token argument is sent as it is, so the caller must add any scheme prefix such as
     * Bearer.
     */
    @GET("terms-of-use")
    suspend fun getTermsOfUse(@Header("Authorization") token: String): TermsOfUseDTO

    @POST("terms-of-use/accept")
    suspend fun acceptTermsOfUse(@Header("Authorization") token: String)
}
