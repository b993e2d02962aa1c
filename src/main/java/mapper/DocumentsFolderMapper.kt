package mapper

import com.branelor.materials.documents.ui.models.DocumentsFolderUI
import documents.mapper.DocumentsMapper
import documents.model.FolderModel

/** Maps a documents folder to what the documents screen shows (as DocumentsMapper.toFolderUI). */
object DocumentsFolderMapper {

    private val mapper = DocumentsMapper()

    fun toUi(folder: FolderModel): DocumentsFolderUI = mapper.toFolderUI(folder)
}
