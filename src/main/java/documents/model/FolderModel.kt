package documents.model

import com.branelor.materials.documents.provider.domain.DocumentsFile

/**
 * A documents folder with its files and subfolders.
 */
data class FolderModel(
    var id: Long = 0L,
    val name: String? = null,
    val files: List<DocumentsFile> = emptyList(),
    val folders: List<FolderModel> = emptyList(),
    val parentId: Int? = null
)
