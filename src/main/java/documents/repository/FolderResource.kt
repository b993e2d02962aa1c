/*
 * Fetches a folder's items from the cloud data source with shouldFetch false. Each item is mapped
 * through the mapper into the files of a FolderModel whose id is fixed at -2 and whose folder list
 * is always empty. mapLocal returns the same id -2 model.
 */
package documents.repository

import core.network.NetworkBoundResource
import common.ResultState
import documents.model.FolderModel
import documents.remote.FolderFilesDto

internal class FolderResource(
    private val repository: DocumentsRepository,
    private val folderId: String
) : NetworkBoundResource() {

    override fun shouldFetch(): Boolean = false

    override suspend fun createCall(): ResultState<*> {
        return repository.cloudDataSource.fetchFolder(folderId)
    }

    override fun processResponse(response: Any?): Any {
        val folderFilesDto = response as FolderFilesDto?
        return FolderModel(
            id = -2L,
            files = folderFilesDto?.items?.map {
                repository.mapper.mapFileItem(it)
            } ?: emptyList(),
            folders = emptyList()
        )
    }

    override fun mapLocal(local: Any?): Any {
        return FolderModel(id = -2L)
    }
}
