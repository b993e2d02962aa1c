/*
 * Holds the cloud, files and local data sources plus the mapper, which the resource classes reach
 * through this repository. It also exposes FoldersResource, which turns the single-folder cloud
 * resource into LiveData of breadcrumb paths built from stored folders.
 */
package documents.repository

import documents.datasource.CloudDataSource
import documents.datasource.FilesDataSource
import documents.local.LocalDataSource
import documents.mapper.DocumentsMapper
import androidx.lifecycle.asLiveData
import com.branelor.materials.documents.ui.models.DocumentsFolderUI
import common.ResultState
import kotlinx.coroutines.flow.map

/**
 * Repository that orchestrates between Cloud, Files, and Local data sources
 */
class DocumentsRepository(
    internal val cloudDataSource: CloudDataSource,
    internal val filesDataSource: FilesDataSource,
    internal val localDataSource: LocalDataSource,
    internal val mapper: DocumentsMapper
) {
    /** The folder with this id as a folder stack: the root and the stored parents, then the folder. */
    class FoldersResource(private val repository: DocumentsRepository, folderId: Long) {
        /**
         * A state without data, or whose data list ends in null, passes through unchanged.
         * Otherwise its last folder is expanded into a path and rewrapped, and Error becomes a
         * Failure that keeps the message and code.
         */
        val asLiveData = CloudFolderResource(repository, folderId).flow
            .map { state ->
                val path = state.data?.lastOrNull()?.let { path(it) } ?: return@map state
                when (state) {
                    is ResultState.Success -> ResultState.Success(path)
                    is ResultState.Error -> ResultState.Failure(path, state.message, state.code)
                    else -> ResultState.Loading(path)
                }
            }
            .asLiveData()

        private fun path(folder: DocumentsFolderUI): List<DocumentsFolderUI> {
            val stored = repository.localDataSource.getFolders().associateBy { it.id }
            val path = mutableListOf(folder)
            var parentId = folder.parentId?.toLong()
            // Walks up stored parents until it meets a null parent, -1 or an id that is not
            // stored. Example: folder 7 with parent 3, whose parent is -1, gives [3, 7], and the
            // stored root then makes it [root, 3, 7].
            while (parentId != null && parentId != -1L) {
                val parent = stored[parentId] ?: break
                path.add(0, repository.mapper.toFolderUI(repository.mapper.mapLocalFolder(parent)))
                parentId = parent.parentId?.toLong()
            }
            stored[-1L]?.let { path.add(0, repository.mapper.toFolderUI(repository.mapper.mapLocalFolder(it))) }
            return path
        }
    }
}
