/*
 * Shows an attachment's type as an icon in an ImageView. Images load their own URL through Glide,
 * links choose between two icons by host, and the other known types use fixed drawables. The two
 * extension lists are exposed as fields for Java callers; bindFileIcon does not read them.
 */
package app.attachments

import android.widget.ImageView
import com.branelor.attachments.provider.domain.Attachment
import com.branelor.attachments.provider.domain.AttachmentType
import app.ui.AppUtils
import app.ui.dp
import app.ui.form.FormUtils
import app.ui.linkHost
import com.branelor.juniata.R
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

object AttachmentIcons {

    @JvmField
    val VIDEO_EXTENSIONS = AppUtils.listOfElements(
        "mp4", "m4p", "m4v", "m4a", "m4b", "mov", "f4v", "3gp", "ogg",
        "wmv", "webm", "flv", "avi", "mkv", "yuv", "amv", "mpg", "mpeg",
        "m4v", "svi", "3g2", "mxf", "roq", "nsv"
    )

    @JvmField
    val AUDIO_EXTENSIONS = AppUtils.listOfElements(
        "aa", "aac", "aax", "aiff", "alac", "au", "ape", "awb", "dvf",
        "flac", "mmf", "mp3", "mpc", "nsf", "raw", "sln", "tta", "voc",
        "vox", "wav", "wma", "wv", "8svx"
    )

    @JvmStatic
    fun bindFileIcon(view: ImageView, attachment: Attachment?) {
        // With a null attachment or type, the view is left untouched, so it keeps whatever image
        // and padding it had before.
        if (attachment == null) return
        val attachmentType = attachment.type ?: return
        // Images get no padding so the cropped picture fills the view. Every other type is inset
        // by 8 dp on each side.
        val padding =
            if (attachmentType == AttachmentType.IMAGE)
                0
            else
                8.dp

        view.setPadding(padding, padding, padding, padding)

        when (attachmentType) {
            AttachmentType.IMAGE -> {
                // The image is center cropped and then given 4 dp rounded corners. The placeholder
                // shows until loading finishes, and dontAnimate skips any transition.
                Glide.with(view.context)
                    .load(attachment.url)
                    .dontAnimate()
                    .transform(
                        CenterCrop(),
                        RoundedCorners(4.dp)
                    )
                    .placeholder(R.drawable.ic_image)
                    .into(view)
            }
            AttachmentType.DOCUMENT -> view.setImageResource(R.drawable.ic_doc)
            AttachmentType.PDF -> view.setImageResource(R.drawable.ic_pdf)
            AttachmentType.PPT -> view.setImageResource(R.drawable.ic_ppt)
            AttachmentType.SPREADSHEET -> view.setImageResource(R.drawable.ic_xls)
            AttachmentType.LINK -> {
                // The host is pulled from the URL. A Google Drive host gets the Drive icon, and
                // any other host gets the generic link icon.
                if (FormUtils.isGoogleDriveLink(attachment.url.linkHost()))
                    view.setImageResource(R.drawable.ic_google_drive_color)
                else
                    view.setImageResource(R.drawable.ic_link_attachments)
            }
            else -> view.setImageResource(R.drawable.ic_generic_file)
        }

    }
}
