/*
 * Lists a folder's entries from the files data source; shouldFetch is false. processResponse
 * splits entries on type "dir". Other entries become DocumentsFile items with a readable size, and
 * "dir" entries become child FolderModels whose id and parent id are converted by
 * FormValueConverter. mapLocal ignores its input and returns a FolderModel with id -2.
 */
package documents.repository

import app.ui.form.FormValueConverter
import core.network.NetworkBoundResource
import common.ResultState
import documents.model.FolderModel
import documents.remote.EntriesDto
import com.branelor.materials.documents.provider.domain.DocumentsFile
import java.math.BigDecimal

internal class FolderContentsResource(
    private val repository: DocumentsRepository,
    private val folderId: String,
    private val folderName: String
) : NetworkBoundResource() {

    override fun shouldFetch(): Boolean = false

    override suspend fun createCall(): ResultState<*> {
        return repository.filesDataSource.fetchFolderContents(folderId, folderName)
    }

    override fun processResponse(response: Any?): Any {
        val entriesDto = response as EntriesDto?
        return FolderModel(
            files = entriesDto?.entries?.filter { it.type != "dir" }?.map {
                // Missing sizes count as zero bytes
                val sizeInBytes = it.info?.size?.toDouble() ?: BigDecimal.ZERO.toDouble()
                DocumentsFile(
                    it.path ?: "",
                    it.name ?: "Unknown",
                    size = when {
                        // Thresholds are 2^30, 2^20 and 2^10 bytes. For example, 5242880 gives
                        // "5.0 MB" and 2048 gives "2 kB". A size of 512 stays raw as "512.0 bytes"
                        // because the size is a Double.
                        sizeInBytes >= 1073741824 -> "%.1f GB".format(sizeInBytes / 1073741824)
                        sizeInBytes >= 1048576 -> "%.1f MB".format(sizeInBytes / 1048576)
                        sizeInBytes >= 1024 -> "%.0f kB".format(sizeInBytes / 1024)
                        else -> "$sizeInBytes bytes"
                    },
                    type = it.info?.type ?: ""
                ).apply {
                    id = FormValueConverter.toLong(it.id)
                }
            } ?: emptyList(),
            folders = entriesDto?.entries?.filter { it.type == "dir" }?.map {
                FolderModel(
                    id = FormValueConverter.toLong(it.id),
                    name = it.name ?: "Unknown",
                    parentId = FormValueConverter.toInt(it.parentId)
                )
            } ?: emptyList()
        )
    }

    override fun mapLocal(local: Any?): Any {
        return FolderModel(id = -2L)
    }
}
