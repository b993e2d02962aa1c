package app.ui.form

import androidx.navigation.NavDirections
import app.documents.ActionDocumentsShareFragmentToDocumentDetailsFragment
import com.branelor.materials.documents.ui.models.DocumentsFileUI

/** Navigation from the document sheet to the document's details form. */
object FormDirections {
    fun actionDocumentToForm(file: DocumentsFileUI): NavDirections =
        ActionDocumentsShareFragmentToDocumentDetailsFragment(file)
}
