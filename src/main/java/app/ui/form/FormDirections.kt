package app.ui.form

import androidx.navigation.NavDirections
import app.documents.FormV2DetailsAction
import com.branelor.materials.documents.ui.models.DocumentsFileUI
import com.branelor.media.forms_v2.provider.domain.models.FormV2

/** Navigation from the document sheet to the form that a forms document stands for. */
object FormDirections {
    /** A forms document names its form in its path (/forms/331). */
    fun actionDocumentToForm(file: DocumentsFileUI): NavDirections =
        FormV2DetailsAction(FormV2(file.path.substringAfterLast('/').toLongOrNull() ?: 0L, file.name))
}
