package documents.datasource

import common.ResultState
import documents.remote.DocumentsApi
import documents.remote.EntriesDto
import documents.remote.FolderContentsDto

/**
 * Files of a class and the entries of a files folder.
 */
class FilesDataSource(private val api: DocumentsApi) {

    suspend fun fetchFolderContents(folderId: String, folderName: String): ResultState<EntriesDto> =
        safeCall { api.getFolderContents(folderId, folderName) }

    suspend fun fetchFolderFiles(folderId: String): ResultState<FolderContentsDto> =
        safeCall { api.getClassFiles(folderId) }
}
