/*
 * Wraps the translation call in a flow of ResultState that emits Loading first, then Success with
 * the body or a Failure.
 */
package streamdata

import common.ResultState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import stream.TranslatedPost

/**
 * Posts of the class stream. Each flow emits Loading, then Success or Failure.
 */
class StreamRepository(private val api: StreamApi) {

    fun translatePost(postId: String, type: String): Flow<ResultState<TranslatedPost>> = flow {
        emit(ResultState.Loading())
        // If this call throws, the catch below turns the exception into a Failure that carries
        // only its message.
        val response = api.translatePost(postId, type)
        val body = response.body()
        // A successful status with a null body also counts as a failure, reported with the HTTP
        // message and code.
        if (response.isSuccessful && body != null) {
            emit(ResultState.Success(body))
        } else {
            emit(ResultState.Failure(message = response.message(), code = response.code()))
        }
    }.catch { emit(ResultState.Failure(message = it.message)) }
}
