package app.media.data

import app.media.model.MediaPage
import common.ResultState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import retrofit2.http.GET
import retrofit2.http.Query

/** Loads the gallery's images page by page. */
class MediaRepository(private val api: MediaApi) {

    /** One page of [size] images; its [MediaRequest.flow] emits Loading, then the page or a Failure. */
    fun getMedia(size: Int, page: Int): MediaRequest = MediaRequest(flow {
        emit(ResultState.Loading())
        emit(
            try {
                ResultState.Success(api.getMedia(page, size))
            } catch (e: Exception) {
                ResultState.Failure(message = e.message)
            }
        )
    })

    class MediaRequest(val flow: Flow<ResultState<MediaPage>>)

    /** The gallery API (Retrofit); pages are numbered from 0. */
    interface MediaApi {
        @GET("media")
        suspend fun getMedia(@Query("page") page: Int, @Query("size") size: Int): MediaPage
    }
}
