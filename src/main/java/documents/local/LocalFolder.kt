package documents.local

/** A folder as it is stored on the device. */
data class LocalFolder(
    val id: Long,
    val name: String?,
    val files: List<LocalFile>,
    val folders: List<LocalFolder>,
    val parentId: Int?
) {
    fun withoutFile(fileId: Long): LocalFolder =
        copy(files = files.filter { it.id != fileId }, folders = folders.map { it.withoutFile(fileId) })
}

/** A file as it is stored on the device. */
data class LocalFile(
    val id: Long,
    val path: String,
    val name: String,
    val modified: String,
    val size: String,
    val type: String,
    val url: String
)
