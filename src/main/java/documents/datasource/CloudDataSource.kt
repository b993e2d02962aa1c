package documents.datasource

import common.DiningState
import documents.remote.DocumentsApi
import documents.remote.FileDto
import documents.remote.FolderFilesDto
import documents.remote.FolderListingDto
import documents.remote.FolderResponse

/**
 * Folders of the cloud documents storage.
 */
class CloudDataSource(private val api: DocumentsApi) {

    suspend fun fetchRootFolder(): DiningState<FolderListingDto> = safeCall { api.getRootFolder() }

    suspend fun fetchFolderById(folderId: Long): DiningState<FolderResponse> =
        safeCall { api.getFolder(folderId) }

    suspend fun fetchFolder(folderId: String): DiningState<FolderFilesDto> =
        safeCall { api.getFolderItems(folderId) }

    suspend fun fetchFile(fileId: String): DiningState<FileDto> = safeCall { api.getFile(fileId) }

    suspend fun removeFile(fileId: Long): DiningState<FileDto> = safeCall { api.removeFile(fileId) }
}

/** Runs one call: its result as Success, or any failure as Failure with its message. */
internal suspend fun <T> safeCall(call: suspend () -> T): DiningState<T> =
    try {
        DiningState.Success(call())
    } catch (e: Exception) {
        DiningState.Failure(message = e.message)
    }
