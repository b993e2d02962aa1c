/*
 * Maps a document's mime group and file extension to UI state: whether a link label is visible and
 * which drawable an icon shows. Both helpers are nullable-receiver extensions. A null view or
 * document therefore produces no crash, only a skipped or default result.
 */
package app.documents

import android.widget.ImageView
import androidx.core.view.isVisible
import com.branelor.juniata.R
import com.branelor.materials.documents.ui.models.DocumentsFileUI
import com.google.android.material.textview.MaterialTextView
import java.util.Locale

/**
 * Lookup tables used only through the `in` checks in bindIcon. A duplicate entry has no effect on
 * membership.
 */
val mediaExtensions = listOf(
    "mp4", "m4p", "m4v", "m4a", "m4b", "mov", "f4v", "3gp", "ogg", "wmv", "webm", "flv", "avi",
    "mkv", "yuv", "amv", "mpg", "mpeg", "m4v", "svi", "3g2", "mxf", "roq", "nsv"
)

val audioExtensions = listOf(
    "aa", "aac", "aax", "aiff", "alac", "au", "ape",
    "awb", "dvf", "flac", "mmf", "mp3", "mpc", "nsf", "raw", "sln", "tta",
    "voc", "vox", "wav", "wma", "wv", "8svx"
)

val docExtensions = listOf("doc", "docx")

val imageExtensions = listOf("jpeg", "png", "jpg", "gif")

val presentationExtensions = listOf("ppt", "pptx")

val spreadsheetExtensions = listOf("xls", "xlsx")

val webExtensions = listOf("link", "html")

/**
 * The label is hidden only when mimeGroup equals "link". A null document makes the comparison null
 * != "link", which is true, so the label is shown.
 */
fun MaterialTextView?.bindLinkVisibility(document: DocumentsFileUI?) {
    this?.isVisible = document?.mimeGroup != "link"
}

fun ImageView?.bindIcon(documentUI: DocumentsFileUI?) {
    // mimeGroup wins over extension. A "forms" item with extension "pdf" still gets the generic
    // icon.
    when (documentUI?.mimeGroup) {
        "link" -> {
            this?.setImageResource(R.drawable.ic_attachment)
        }

        "forms" -> {
            this?.setImageResource(R.drawable.ic_generic_file)
        }

        else -> {
            // With a null extension no image is set, so the view keeps whatever it showed before.
            documentUI?.fileExtension?.let { fileExtension ->
                this?.setImageResource(
                    when (fileExtension.lowercase(Locale.getDefault())) {
                        "pdf" -> R.drawable.ic_pdf
                        "gdrive" -> R.drawable.ic_gdrive_color
                        in webExtensions -> R.drawable.ic_attachment
                        in docExtensions -> R.drawable.ic_doc
                        in spreadsheetExtensions -> R.drawable.ic_xls
                        in imageExtensions -> R.drawable.ic_image
                        in presentationExtensions -> R.drawable.ic_generic_file
                        in mediaExtensions -> R.drawable.ic_media_file
                        in audioExtensions -> R.drawable.ic_media_file
                        else -> R.drawable.ic_generic_file
                    }
                )
            }
        }
    }
}
