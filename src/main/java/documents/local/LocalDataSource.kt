package documents.local

/**
 * Keeps the fetched folders, one per id; a folder saved again replaces the earlier copy.
 */
class LocalDataSource {
    private val folders = LinkedHashMap<Long, LocalFolder>()

    @Synchronized
    fun getFolders(): List<LocalFolder> = folders.values.toList()

    @Synchronized
    fun insertFolder(folder: LocalFolder) {
        folders[folder.id] = folder
    }

    /** Drops a removed file from every stored folder. */
    @Synchronized
    fun removeFile(fileId: Long) = folders.replaceAll { _, folder -> folder.withoutFile(fileId) }
}
