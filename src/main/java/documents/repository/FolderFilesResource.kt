/*
 * Builds a FolderModel from the files data source's folder contents response, with shouldFetch
 * false. The response id, name, files and subfolders are copied across. Missing file fields become
 * empty strings, missing lists become empty lists, and mapLocal always returns a FolderModel with
 * id -2.
 */
package documents.repository

import app.ui.form.FormValueConverter
import com.branelor.materials.documents.provider.domain.DocumentsFile
import core.network.NetworkBoundResource
import common.ResultState
import documents.model.FolderModel
import documents.remote.FolderContentsDto

internal class FolderFilesResource(
    private val repository: DocumentsRepository,
    private val folderId: String
) : NetworkBoundResource() {

    override fun shouldFetch(): Boolean = false

    override suspend fun createCall(): ResultState<*> {
        return repository.filesDataSource.fetchFolderFiles(folderId)
    }

    override fun processResponse(response: Any?): Any {
        val folderContentsDto = response as FolderContentsDto?
        return FolderModel(
            id = FormValueConverter.toLong(folderContentsDto?.id),
            name = folderContentsDto?.name,
            files = folderContentsDto?.files?.map {
                // Unlike FolderContentsResource, the third argument here is the entry's modified
                // value rather than a formatted size. A missing name also becomes an empty string,
                // not "Unknown".
                DocumentsFile(
                    it.path ?: "",
                    it.name ?: "",
                    it.modified ?: "",
                    type = it.type ?: ""
                ).apply {
                    id = FormValueConverter.toLong(it.id)
                }
            } ?: emptyList(),
            folders = folderContentsDto?.folders?.map {
                FolderModel(
                    id = FormValueConverter.toLong(it.id),
                    name = it.name,
                    parentId = FormValueConverter.toInt(it.parentId)
                )
            } ?: emptyList()
        )
    }

    override fun mapLocal(local: Any?): Any {
        return FolderModel(id = -2L)
    }
}
