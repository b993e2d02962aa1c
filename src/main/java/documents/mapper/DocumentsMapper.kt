/*
 * Converts documents between API DTOs, stored LocalFolder/LocalFile copies,
 * FolderModel/DocumentsFile domain values and UI models, descending into subfolders. Domain files
 * get their id after construction. Missing or null input maps to zero ids and empty strings or
 * lists rather than failing.
 */
package documents.mapper

import com.branelor.materials.documents.provider.domain.DocumentsFile
import com.branelor.materials.documents.ui.models.DocumentsFileUI
import com.branelor.materials.documents.ui.models.DocumentsFolderUI
import documents.local.LocalFile
import documents.local.LocalFolder
import documents.model.FolderModel
import documents.remote.FileItemDto
import documents.remote.FolderDto

/**
 * Converts documents between their API, stored, domain and UI forms.
 */
class DocumentsMapper {

    /**
     * A null dto gives an empty folder with id 0, and null file or folder lists become empty
     * lists.
     */
    fun mapFolder(dto: FolderDto?): FolderModel = FolderModel(
        id = dto?.id ?: 0L,
        name = dto?.name,
        files = dto?.files?.map { mapFileItem(it) } ?: emptyList(),
        folders = dto?.folders?.map { mapFolder(it) } ?: emptyList(),
        parentId = dto?.parentId
    )

    /**
     * Null text fields become empty strings; id is set after construction.
     */
    fun mapFileItem(dto: FileItemDto): DocumentsFile = DocumentsFile(
        path = dto.path ?: "",
        name = dto.name ?: "",
        modified = dto.modified ?: "",
        size = dto.size ?: "",
        type = dto.type ?: "",
        url = dto.url ?: "",
        folderId = dto.folderId
    ).apply { id = dto.id }

    /**
     * LocalFile has no folder id, so the file's folderId is not stored and mapLocalFile cannot
     * restore it.
     */
    fun mapFileToLocal(file: DocumentsFile): LocalFile =
        LocalFile(file.id, file.path, file.name, file.modified, file.size, file.type, file.url)

    /**
     * Subfolders are converted recursively, keeping their nesting.
     */
    fun mapFolderToLocal(folder: FolderModel): LocalFolder = LocalFolder(
        folder.id,
        folder.name,
        folder.files.map { mapFileToLocal(it) },
        folder.folders.map { mapFolderToLocal(it) },
        folder.parentId
    )

    /** A missing local folder gives an empty folder. */
    fun mapLocalFolder(local: LocalFolder?): FolderModel = FolderModel(
        id = local?.id ?: 0L,
        name = local?.name,
        files = local?.files?.map { mapLocalFile(it) } ?: emptyList(),
        folders = local?.folders?.map { mapLocalFolder(it) } ?: emptyList(),
        parentId = local?.parentId
    )

    fun mapLocalFile(local: LocalFile): DocumentsFile =
        DocumentsFile(local.path, local.name, local.modified, local.size, local.type, local.url)
            .apply { id = local.id }

    /** The same as [toFolderUI]; a missing folder maps to an empty one. */
    fun toFolderUi(folder: FolderModel?): DocumentsFolderUI = folder?.let { toFolderUI(it) } ?: DocumentsFolderUI()

    /** Subfolders come first, then the files. */
    fun toFolderUI(folder: FolderModel): DocumentsFolderUI = DocumentsFolderUI(
        id = folder.id,
        folderName = folder.name.orEmpty(),
        documents = folder.folders.map { toFolderUI(it) } + folder.files.map { toFileUI(it) },
        parentId = folder.parentId
    )

    /**
     * An empty url falls back to path, and an empty type gives a null mimeGroup. The extension is
     * the text after the last dot, else the type: "notes.pdf" gives "pdf", and "README" with type
     * "text" gives "text".
     */
    fun toFileUI(file: DocumentsFile): DocumentsFileUI = DocumentsFileUI(
        id = file.id,
        name = file.name,
        url = file.url.ifEmpty { file.path },
        path = file.path,
        size = file.size,
        modified = file.modified,
        mimeGroup = file.type.ifEmpty { null },
        fileExtension = file.name.substringAfterLast('.', file.type),
        folderId = file.folderId
    )
}
