/*
 * Loads a class stream through the remote source, maps its posts to list items and keeps those the
 * filter allows.
 */
package app.classwork.data

import app.classwork.remote.ClassworkRemoteDataSource
import app.classwork.ui.StreamItemUI
import streamsource.StreamItemUIMapper

/**
 * The classwork (assignments and assessments) of a class.
 */
class ClassworkRepository(private val remote: ClassworkRemoteDataSource) {

    /**
     * Returns null when the classwork could not be loaded.
     */
    suspend fun fetchClasswork(classId: String, filter: ClassworkFilter): List<StreamItemUI>? {
        // A thrown call becomes null, as do a failed status or a missing body on the next line.
        val response = runCatching { remote.fetchStream(classId) }.getOrNull() ?: return null
        val posts = response.body()?.posts?.takeIf { response.isSuccessful } ?: return null
        // Posts the mapper returns null for are dropped; ALL keeps every non-announcement item,
        // while the other filters keep only their own type.
        return posts.mapNotNull(StreamItemUIMapper::map).filter {
            when (filter) {
                ClassworkFilter.ALL -> it !is StreamItemUI.AnnouncementUI
                ClassworkFilter.ASSIGNMENTS -> it is StreamItemUI.AssignmentUI
                ClassworkFilter.ASSESSMENTS -> it is StreamItemUI.AssessmentUI
            }
        }
    }
}
