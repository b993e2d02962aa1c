/*
 * Passes each call straight to ClassworkApi with the same arguments and returns its Response
 * unchanged, with no caching, mapping or error handling.
 */
package app.classwork.remote

/**
 * Reads the class stream and its posts from the server.
 */
class ClassworkRemoteDataSourceImpl(private val api: ClassworkApi) : ClassworkRemoteDataSource {
    /**
     * Nullable paging and filter values are forwarded as given.
     */
    override suspend fun fetchStream(classId: String, offset: Int?, limit: Int?, filter: String?) =
        api.fetchStream(classId, offset, limit, filter)

    override suspend fun fetchAssignment(classId: String, assignmentId: String) =
        api.fetchAssignment(classId, assignmentId)

    override suspend fun fetchAnnouncement(classId: String, announcementId: String) =
        api.fetchAnnouncement(classId, announcementId)
}
