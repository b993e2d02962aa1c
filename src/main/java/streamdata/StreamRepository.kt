package streamdata

import common.DiningState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import stream.TranslatedPost

/**
 * Posts of the class stream. Each flow emits Loading, then Success or Failure.
 */
class StreamRepository(private val api: StreamApi) {

    fun translatePost(postId: String, type: String): Flow<DiningState<TranslatedPost>> = flow {
        emit(DiningState.Loading())
        val response = api.translatePost(postId, type)
        val body = response.body()
        if (response.isSuccessful && body != null) {
            emit(DiningState.Success(body))
        } else {
            emit(DiningState.Failure(message = response.message(), code = response.code()))
        }
    }.catch { emit(DiningState.Failure(message = it.message)) }
}
