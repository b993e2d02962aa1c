/*
 * Calls the documents API for folders and files and wraps each answer in ResultState through
 * safeCall, so that a thrown exception becomes a Failure.
 */
package documents.datasource

import common.ResultState
import documents.remote.DocumentsApi
import documents.remote.FileDto
import documents.remote.FolderFilesDto
import documents.remote.FolderListingDto
import documents.remote.FolderResponse

/**
 * Folders of the cloud documents storage.
 */
class CloudDataSource(private val api: DocumentsApi) {

    suspend fun fetchRootFolder(): ResultState<FolderListingDto> = safeCall { api.getRootFolder() }

    suspend fun fetchFolderById(folderId: Long): ResultState<FolderResponse> =
        safeCall { api.getFolder(folderId) }

    /**
     * The string id is sent as the query of the search endpoint, which answers with matching
     * files.
     */
    suspend fun fetchFolder(folderId: String): ResultState<FolderFilesDto> =
        safeCall { api.getFolderItems(folderId) }

    suspend fun fetchFile(fileId: String): ResultState<FileDto> = safeCall { api.getFile(fileId) }

    suspend fun removeFile(fileId: Long): ResultState<FileDto> = safeCall { api.removeFile(fileId) }
}

/** Runs one call: its result as Success, or any failure as Failure with its message. */
internal suspend fun <T> safeCall(call: suspend () -> T): ResultState<T> =
    try {
        ResultState.Success(call())
    } catch (e: Exception) {
        // The message is null when the exception has none, and no status code is kept.
        ResultState.Failure(message = e.message)
    }
