/*
 * Fetches one file from the cloud source and emits exactly one result: the file as a
 * DocumentsFile, or NotFound when the call failed or returned no data.
 */
package documentsdomain

import com.branelor.materials.documents.provider.domain.DocumentsFile
import common.ResultState
import documents.repository.DocumentsRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

sealed class GetDocumentInfoResult {
    data class Success(val document: DocumentsFile) : GetDocumentInfoResult()
    object NotFound : GetDocumentInfoResult()
}

/**
 * Fetches one document's details; a failed or empty answer gives NotFound.
 */
class GetFileInfoUseCase(private val repository: DocumentsRepository) {

    operator fun invoke(fileId: String): Flow<GetDocumentInfoResult> = flow {
        // Goes straight to the repository's cloud source; the message of a Failure is dropped
        // here.
        val response = repository.cloudDataSource.fetchFile(fileId)
        val dto = (response as? ResultState.Success)?.data
        if (dto == null) {
            emit(GetDocumentInfoResult.NotFound)
        } else {
            // Null fields become empty strings and id is set after construction; folderId is not
            // filled in.
            emit(
                GetDocumentInfoResult.Success(
                    DocumentsFile(
                        path = dto.path.orEmpty(),
                        name = dto.name.orEmpty(),
                        modified = dto.modified.orEmpty(),
                        size = dto.size.orEmpty(),
                        type = dto.type.orEmpty(),
                        url = dto.url.orEmpty()
                    ).apply { id = dto.id }
                )
            )
        }
    }
}
