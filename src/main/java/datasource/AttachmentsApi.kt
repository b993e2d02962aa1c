/*
 * Retrofit declaration of the attachment-creation endpoint, sent with the caller's Authorization
 * header value.
 */
package datasource

import model.AttachmentRequest
import model.AttachmentResponse
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

interface AttachmentsApi {
    @POST("attachments")
    suspend fun createAttachment(
        @Header("Authorization") token: String,
        @Body request: AttachmentRequest
    ): AttachmentResponse
}
