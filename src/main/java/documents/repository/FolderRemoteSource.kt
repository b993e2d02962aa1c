package documents.repository

import common.DiningState as Resource
import documents.remote.FileDto

/**
 * Remote source that fetches a single folder entry
 */
interface FolderRemoteSource {
    /**
     * Returns one FileDto for the id, wrapped in a Resource.
     */
    suspend fun fetchFolder(folderId: String): Resource<FileDto>
}
