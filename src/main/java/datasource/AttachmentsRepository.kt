package datasource

import common.DiningState
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import model.AttachmentRequest
import model.AttachmentResponse
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody

/** Creates attachments on the server; their files are PUT to the presigned URL. */
class AttachmentsRepository(
    private val api: AttachmentsApi,
    private val client: OkHttpClient = OkHttpClient()
) {

    fun createAttachment(token: String, request: AttachmentRequest): Flow<DiningState<AttachmentResponse>> =
        flow {
            emit(DiningState.Loading())
            emit(
                try {
                    DiningState.Success(api.createAttachment(token, request))
                } catch (e: Exception) {
                    DiningState.Failure(message = e.message)
                }
            )
        }

    /**
     * Uploads the pending attachments [attachmentIds] of a [kind] of content ("assignments", ...).
     */
    fun upload(kind: String, attachmentIds: List<String>): Flow<DiningState<Unit>> =
        flow {
            emit(DiningState.Loading())
            TODO("upload of the pending attachments of $kind")
        }

    fun uploadFile(file: File, url: String, mimeType: String): Flow<DiningState<Unit>> =
        flow {
            emit(DiningState.Loading())
            val request = Request.Builder()
                .url(url)
                .put(file.asRequestBody(mimeType.toMediaTypeOrNull()))
                .build()
            emit(
                try {
                    client.newCall(request).execute().use { response ->
                        if (response.isSuccessful) DiningState.Success(Unit)
                        else DiningState.Failure(message = response.message, code = response.code)
                    }
                } catch (e: Exception) {
                    DiningState.Failure(message = e.message)
                }
            )
        }.flowOn(Dispatchers.IO)
}
