package documentsmapper

import com.branelor.materials.documents.provider.domain.DocumentsFile
import com.branelor.materials.documents.ui.models.DocumentsFileUI
import documents.mapper.DocumentsMapper

/**
 * Maps a document's details to the file shown on the details screen.
 */
class DocumentsFileUiMapper {
    private val mapper = DocumentsMapper()

    fun map(document: DocumentsFile): DocumentsFileUI = mapper.toFileUI(document)
}
