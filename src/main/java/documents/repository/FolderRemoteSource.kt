package documents.repository

import common.ResultState
import documents.remote.FileDto

/**
 * Remote source that fetches a single folder entry
 */
interface FolderRemoteSource {
    /**
     * Returns one FileDto for the id, wrapped in a ResultState.
     */
    suspend fun fetchFolder(folderId: String): ResultState<FileDto>
}
