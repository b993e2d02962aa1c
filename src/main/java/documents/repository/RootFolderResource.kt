/*
 * Loads the root listing from the cloud data source and maps its files and folders through the
 * mapper into a FolderModel. That model is saved locally under id -1 with no name.
 * DocumentsRepository.FoldersResource prepends the entry stored under -1 to the paths it builds.
 */
package documents.repository

import core.network.NetworkBoundResource
import common.ResultState
import documents.local.LocalFolder
import documents.model.FolderModel
import documents.remote.FolderListingDto

internal class RootFolderResource(
    private val repository: DocumentsRepository
) : NetworkBoundResource() {

    override suspend fun createCall(): ResultState<*> {
        return repository.cloudDataSource.fetchRootFolder()
    }

    override fun shouldFetch(): Boolean = false

    override fun processResponse(response: Any?): Any {
        val folderResponse = response as FolderListingDto?
        return FolderModel(
            files = folderResponse?.files?.map { 
                repository.mapper.mapFileItem(it) 
            } ?: emptyList(),
            folders = folderResponse?.folders?.map {
                repository.mapper.mapFolder(it)
            } ?: emptyList()
        )
    }

    override suspend fun saveCallResult(item: Any?) {
        val folderModel = item as FolderModel
        repository.localDataSource.insertFolder(
            LocalFolder(
                id = -1L, // Root folder ID
                name = null,
                files = folderModel.files.map { repository.mapper.mapFileToLocal(it) },
                folders = folderModel.folders.map { repository.mapper.mapFolderToLocal(it) },
                parentId = folderModel.parentId
            )
        )
    }

    /**
     * Casts to LocalFolder? and leaves the conversion, including a null local value, to the
     * mapper.
     */
    override fun mapLocal(local: Any?): Any {
        return repository.mapper.mapLocalFolder(local as LocalFolder?)
    }
}
