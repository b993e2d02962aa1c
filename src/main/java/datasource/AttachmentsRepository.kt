/*
 * Wraps attachment creation and a file upload to a given URL as flows that emit Loading, then one
 * Success or Failure. Creation goes through the Retrofit API, and the upload is a plain OkHttp PUT
 * run on the IO dispatcher.
 */
package datasource

import common.ResultState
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

    fun createAttachment(token: String, request: AttachmentRequest): Flow<ResultState<AttachmentResponse>> =
        flow {
            emit(ResultState.Loading())
            emit(
                try {
                    // Any exception from the call becomes a Failure with its message, such as a
                    // network error or an HTTP error that Retrofit raises.
                    ResultState.Success(api.createAttachment(token, request))
                } catch (e: Exception) {
                    ResultState.Failure(message = e.message)
                }
            )
        }

    /**
     * Uploads the pending attachments [attachmentIds] of a [kind] of content ("assignments", ...).
     */
    fun upload(kind: String, attachmentIds: List<String>): Flow<ResultState<Unit>> =
        flow {
            emit(ResultState.Loading())
            TODO("upload of the pending attachments of $kind")
        }

    fun uploadFile(file: File, url: String, mimeType: String): Flow<ResultState<Unit>> =
        flow {
            emit(ResultState.Loading())
            // The body streams the file; a mimeType that cannot be parsed gives a null media type.
            val request = Request.Builder()
                .url(url)
                .put(file.asRequestBody(mimeType.toMediaTypeOrNull()))
                .build()
            emit(
                try {
                    // execute blocks, hence flowOn(Dispatchers.IO), and use closes the response. A
                    // 404, say, gives a Failure with the status message and code 404.
                    client.newCall(request).execute().use { response ->
                        if (response.isSuccessful) ResultState.Success(Unit)
                        else ResultState.Failure(message = response.message, code = response.code)
                    }
                } catch (e: Exception) {
                    // I/O errors carry no status code.
                    ResultState.Failure(message = e.message)
                }
            )
        }.flowOn(Dispatchers.IO)
}
