/*
 * Runs a cache-then-network load as a cold flow of ResultState values. The first stored value is
 * mapped and shown as loading data. Then the network result is processed, saved and emitted, or a
 * Failure carrying the stored data is emitted. Subclasses supply the hooks, and the flows call
 * them only when collected, after construction. The second flow maps the same states to a
 * one-folder list for the documents screens.
 */
package core.network

import com.branelor.materials.documents.ui.models.DocumentsFolderUI
import common.ResultState
import documents.mapper.DocumentsMapper
import documents.model.FolderModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

/** Serves the stored copy, then the network when there is none or [shouldFetch] is true. */
abstract class NetworkBoundResource {

    open fun loadFromDb(): Flow<Any?> = emptyFlow()

    abstract suspend fun createCall(): ResultState<*>

    abstract fun processResponse(response: Any?): Any

    open suspend fun saveCallResult(item: Any?) {}

    abstract fun mapLocal(local: Any?): Any

    open fun shouldFetch(): Boolean = true

    /** The states of the load, with the loaded model as data. */
    val result: Flow<ResultState<Any>> = flow {
        emit(ResultState.Loading())
        // Only the first stored value is read; the default empty flow yields null, so the network
        // is always called.
        val local = loadFromDb().firstOrNull()
        if (local != null) {
            emit(ResultState.Loading(mapLocal(local)))
        }
        // With a stored copy and shouldFetch false, the flow ends after Loading with the stored
        // data.
        if (local == null || shouldFetch()) {
            val response = createCall()
            if (response is ResultState.Success) {
                val item = processResponse(response.data)
                saveCallResult(item)
                emit(ResultState.Success(item))
            } else {
                // Without a stored copy, mapLocal receives null here.
                emit(
                    ResultState.Failure(
                        mapLocal(local),
                        (response as? ResultState.Error)?.message
                    )
                )
            }
        }
    }

    /** The same states with the loaded folder as a one-entry folder stack. */
    val flow: Flow<ResultState<List<DocumentsFolderUI>>> = result.map { state ->
        val folders = (state.data as? FolderModel)?.let { listOf(mapper.toFolderUI(it)) }
        when (state) {
            is ResultState.Success -> ResultState.Success(folders.orEmpty())
            is ResultState.Error -> ResultState.Failure(folders, state.message, state.code)
            else -> ResultState.Loading(folders)
        }
    }

    private val mapper = DocumentsMapper()
}
