package app.ui.form

import android.os.Bundle
import androidx.core.os.bundleOf
import extensions.isTrue

/**
 * Small null-safe checks and helpers shared by the forms and other screens.
 */
object FormUtils {

    /** A missing value counts as false. */
    fun isTrue(value: Boolean?): Boolean = value.isTrue()

    /** A confirmation (e.g. a dialog's answer) that is present and true. */
    fun isAccepted(value: Boolean?): Boolean = value.isTrue()

    fun isBlankText(text: String?): Boolean = text.isNullOrBlank()

    /** Resource and destination ids are non-zero. */
    fun isValidId(id: Int): Boolean = id != 0

    fun orZero(value: Int?): Int = value ?: 0

    /** Whether [host] (see app.ui.linkHost) is Google Drive or Google Docs. */
    fun isGoogleDriveLink(host: String?): Boolean =
        host == "drive.google.com" || host == "docs.google.com"

    /** Navigation arguments from name/value pairs. */
    fun argumentsOf(vararg pairs: Pair<String, Any?>): Bundle = bundleOf(*pairs)

    /** Turns the attachments sheet's video picker (its video option and button) on or off. */
    fun setVideoPickerEnabled(dialog: com.branelor.attachments.AttachmentsBottomSheetDialog, enabled: Boolean) {
        dialog.binding.videoOption.isEnabled = enabled
        dialog.binding.addButton.isEnabled = enabled
    }
}
