package app.ui

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import com.google.android.material.color.MaterialColors
import com.google.android.material.snackbar.Snackbar
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Small view helpers shared by the screens: snackbars, the keyboard, sharing, theme colours.
 */
object SnackbarUtils {

    /** Shows [message] over [view]; an error snackbar has a red background. */
    fun showSnackbar(view: View, message: String, isError: Boolean = false) {
        Snackbar.make(view, message, Snackbar.LENGTH_LONG).apply {
            if (isError) {
                this.view.setBackgroundColor(Color.RED)
            }
        }.show()
    }

    fun showSnackbar(view: View, @StringRes message: Int, isError: Boolean = false) {
        showSnackbar(view, view.context.getString(message), isError)
    }

    /** Hides the soft keyboard opened for [view], and clears the focus of [focused] if given. */
    fun hideKeyboard(view: View, focused: View?) {
        val manager = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        manager?.hideSoftInputFromWindow(view.windowToken, 0)
        focused?.clearFocus()
    }

    /** Opens the system share sheet with [text]. */
    fun shareText(context: Context, text: String?) {
        val intent = Intent(Intent.ACTION_SEND)
            .setType("text/plain")
            .putExtra(Intent.EXTRA_TEXT, text)
        context.startActivity(Intent.createChooser(intent, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    /** Shows a simple alert with an OK button. */
    fun showDialog(context: Context, title: CharSequence?, message: CharSequence?) {
        AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }

    /** The colour of the theme attribute [attr] (e.g. R.attr.colorPrimary) in [context]'s theme. */
    @ColorInt
    fun resolveColor(context: Context, @AttrRes attr: Int): Int =
        MaterialColors.getColor(context, attr, Color.BLACK)

    fun dpToPx(dp: Int): Int = SizeUtils.toPixels(dp).toInt()

    /** e.g. "Mar 5, 2024 at 3:07 PM". */
    fun formatDate(date: Date): String =
        SimpleDateFormat("MMM d, yyyy 'at' h:mm a", Locale.getDefault()).format(date)
}
