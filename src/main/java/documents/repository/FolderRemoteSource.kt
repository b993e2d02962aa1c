package documents.repository

import core.resource.Resource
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
