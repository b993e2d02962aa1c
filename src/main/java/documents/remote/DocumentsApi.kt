package documents.remote

import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The documents endpoints of the platform API.
 */
interface DocumentsApi {
    @GET("documents/root")
    suspend fun getRootFolder(): FolderListingDto

    @GET("documents/folders/{id}")
    suspend fun getFolder(@Path("id") folderId: Long): FolderResponse

    /** The files whose name contains the query. */
    @GET("documents/search")
    suspend fun getFolderItems(@Query("query") query: String): FolderFilesDto

    @GET("documents/folders/{id}/entries")
    suspend fun getFolderContents(
        @Path("id") folderId: String,
        @Query("name") folderName: String
    ): EntriesDto

    @GET("documents/classes/{id}/files")
    suspend fun getClassFiles(@Path("id") classId: String): FolderContentsDto

    @GET("documents/files/{id}")
    suspend fun getFile(@Path("id") fileId: String): FileDto

    /** Removes the file; the answer is the removed file. */
    @DELETE("documents/files/{id}")
    suspend fun removeFile(@Path("id") fileId: Long): FileDto
}
