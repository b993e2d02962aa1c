/*
 * Resolves one folder by id through the NetworkBoundResource hooks. The stored copy is looked up
 * in the local data source, and the cloud response is mapped to a FolderModel. saveCallResult then
 * writes that model back as a LocalFolder.
 */
package documents.repository

import core.network.NetworkBoundResource
import common.ResultState
import documents.local.LocalFolder
import documents.model.FolderModel
import documents.remote.FolderResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal class CloudFolderResource(
    private val repository: DocumentsRepository,
    private val folderId: Long
) : NetworkBoundResource() {

    /**
     * Scans every stored folder for a matching id; when none matches, the flow completes without
     * emitting anything.
     */
    override fun loadFromDb(): Flow<LocalFolder?> = flow {
        val localFolder = repository.localDataSource.getFolders().find { it.id == folderId }
        if (localFolder != null) {
            emit(localFolder)
        }
    }

    override suspend fun createCall(): ResultState<*> {
        return repository.cloudDataSource.fetchFolderById(folderId)
    }

    override fun processResponse(response: Any?): Any {
        return repository.mapper.mapFolder((response as FolderResponse?)?.folder)
    }

    override suspend fun saveCallResult(item: Any?) {
        // Expects the FolderModel produced by processResponse; its files and subfolders are
        // converted to their local forms before insertion.
        val folderModel = item as FolderModel
        repository.localDataSource.insertFolder(
            LocalFolder(
                folderModel.id,
                folderModel.name,
                folderModel.files.map { repository.mapper.mapFileToLocal(it) },
                folderModel.folders.map { repository.mapper.mapFolderToLocal(it) },
                folderModel.parentId
            )
        )
    }

    override fun mapLocal(local: Any?): Any {
        return repository.mapper.mapLocalFolder(local as LocalFolder?)
    }
}
