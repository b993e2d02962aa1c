package app.ui

import android.content.Context
import android.net.Uri
import android.view.View
import androidx.annotation.StringRes
import app.ui.form.FormUtils

/** This many dp, in pixels. */
val Int.dp: Int
    get() = SnackbarUtils.dpToPx(this)

fun View.showSnackbar(@StringRes message: Int, isError: Boolean = false) {
    SnackbarUtils.showSnackbar(this, message, isError)
}

/** The host of this link (e.g. "drive.google.com"), or null when it has none. */
fun String?.linkHost(): String? = this?.let { Uri.parse(it.trim()).host }

/** A link to Google Drive or Google Docs. */
fun String.isValidDriveLink(): Boolean {
    val host = trim().let { if (it.contains("://")) it else "https://$it" }.linkHost() ?: return false
    return FormUtils.isGoogleDriveLink(host)
}

fun share(context: Context, text: String?) {
    SnackbarUtils.shareText(context, text)
}
