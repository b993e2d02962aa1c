package core.network

import com.branelor.materials.documents.ui.models.DocumentsFolderUI
import common.DiningState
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

    abstract suspend fun createCall(): DiningState<*>

    abstract fun processResponse(response: Any?): Any

    open suspend fun saveCallResult(item: Any?) {}

    abstract fun mapLocal(local: Any?): Any

    open fun shouldFetch(): Boolean = true

    /** The states of the load, with the loaded model as data. */
    val result: Flow<DiningState<Any>> = flow {
        emit(DiningState.Loading())
        val local = loadFromDb().firstOrNull()
        if (local != null) {
            emit(DiningState.Loading(mapLocal(local)))
        }
        if (local == null || shouldFetch()) {
            val response = createCall()
            if (response is DiningState.Success) {
                val item = processResponse(response.data)
                saveCallResult(item)
                emit(DiningState.Success(item))
            } else {
                emit(
                    DiningState.Failure(
                        mapLocal(local),
                        (response as? DiningState.Error)?.message
                    )
                )
            }
        }
    }

    /** The same states with the loaded folder as a one-entry folder stack. */
    val flow: Flow<DiningState<List<DocumentsFolderUI>>> = result.map { state ->
        val folders = (state.data as? FolderModel)?.let { listOf(mapper.toFolderUI(it)) }
        when (state) {
            is DiningState.Success -> DiningState.Success(folders.orEmpty())
            is DiningState.Error -> DiningState.Failure(folders, state.message, state.code)
            else -> DiningState.Loading(folders)
        }
    }

    private val mapper = DocumentsMapper()
}
