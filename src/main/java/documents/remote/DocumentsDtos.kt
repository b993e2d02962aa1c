package documents.remote

/** A file entry as the documents API returns it. */
data class FileItemDto(
    val id: Long = 0L,
    val name: String? = null,
    val path: String? = null,
    val url: String? = null,
    val size: String? = null,
    val type: String? = null,
    val modified: String? = null,
    val folderId: Long = 0L
)

/** A folder with its files and subfolders. */
data class FolderDto(
    val id: Long = 0L,
    val name: String? = null,
    val files: List<FileItemDto>? = null,
    val folders: List<FolderDto>? = null,
    val parentId: Int? = null
)

data class FolderResponse(val folder: FolderDto? = null)

/** The root listing: files and folders at the top level. */
data class FolderListingDto(
    val files: List<FileItemDto>? = null,
    val folders: List<FolderDto>? = null
)

data class FolderFilesDto(val items: List<FileItemDto>? = null)

/** The files and folders of a class. */
data class FolderContentsDto(
    val id: String? = null,
    val name: String? = null,
    val files: List<ContentFileDto>? = null,
    val folders: List<ContentFolderDto>? = null
)

data class ContentFileDto(
    val id: String? = null,
    val path: String? = null,
    val name: String? = null,
    val modified: String? = null,
    val type: String? = null
)

data class ContentFolderDto(
    val id: String? = null,
    val name: String? = null,
    val parentId: String? = null
)

/** A folder listing where files and folders ("dir") share one list. */
data class EntriesDto(val entries: List<EntryDto>? = null)

data class EntryDto(
    val id: String? = null,
    val type: String? = null,
    val path: String? = null,
    val name: String? = null,
    val parentId: String? = null,
    val info: EntryInfoDto? = null
)

data class EntryInfoDto(val size: Long? = null, val type: String? = null)

/** One file's details. */
data class FileDto(
    val id: Long = 0L,
    val name: String? = null,
    val path: String? = null,
    val url: String? = null,
    val size: String? = null,
    val type: String? = null,
    val modified: String? = null
)
