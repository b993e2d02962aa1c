/*
 * Checks the Drive link field after each edit, resetting its error and gating the confirm button;
 * the other two callbacks do nothing.
 */
package app.attachments

import android.text.Editable
import android.text.TextWatcher
import android.webkit.URLUtil

import com.branelor.attachments.GoogleDriveLinkBottomSheetDialog

class GoogleDriveLinkTextWatcher(private val dialog: GoogleDriveLinkBottomSheetDialog) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        return
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        return
    }

    override fun afterTextChanged(s: Editable?) {
        dialog.binding.linkInput.setError(false)
        dialog.binding.confirmButton.isEnabled = URLUtil.isNetworkUrl(s.toString())
    }
}
