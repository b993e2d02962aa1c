package navigation

import android.os.Bundle
import androidx.navigation.NavDirections
import app.documents.ActionDocumentsShareFragmentToDownloadFileFragment
import com.branelor.juniata.R
import com.branelor.materials.documents.ui.models.DocumentsFileUI

/**
 * The actions of the document action sheet.
 */
object DocumentsBottomSheetDialogDirections {

    /** Downloads the file, without sharing it afterwards. */
    fun actionDownload(file: DocumentsFileUI): NavDirections =
        ActionDocumentsShareFragmentToDownloadFileFragment(file, false)

    /** Asks to remove the file; docType tells what kind of document it is. */
    fun actionRemove(file: DocumentsFileUI, docType: Int): NavDirections = ActionRemove(file, docType)

    data class ActionRemove(val file: DocumentsFileUI, val docType: Int) : NavDirections {
        override val actionId: Int = R.id.action_remove

        override val arguments: Bundle
            get() = Bundle().apply {
                putParcelable("file", file)
                putInt("docType", docType)
            }
    }
}
