/*
 * Retrofit endpoint that fetches a stream post's translation by post id and type, returning the
 * raw Response so callers can check its status.
 */
package streamdata

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import stream.TranslatedPost

interface StreamApi {
    @GET("v1/posts/{post_id}/translation")
    suspend fun translatePost(
        @Path("post_id") postId: String,
        @Query("type") type: String
    ): Response<TranslatedPost>
}
