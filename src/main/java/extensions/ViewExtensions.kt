package extensions

import android.content.Context
import android.content.DialogInterface
import android.util.TypedValue
import android.view.View
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog

/** The color of a theme attribute (colorPrimary, colorOnPrimary). */
@ColorInt
fun Context.resolveColor(@AttrRes attr: Int): Int {
    val value = TypedValue()
    theme.resolveAttribute(attr, value, true)
    return value.data
}

/** Colors the status bar area behind this decor view. */
fun View.setStatusColor(@ColorInt color: Int) {
    setBackgroundColor(color)
}

/** A confirm dialog: [onConfirm] runs on OK; cancel only closes it. */
fun Context.showDialog(@StringRes title: Int, @StringRes message: Int, onConfirm: DialogInterface.OnClickListener) {
    AlertDialog.Builder(this)
        .setTitle(title)
        .setMessage(message)
        .setPositiveButton(android.R.string.ok, onConfirm)
        .setNegativeButton(android.R.string.cancel, null)
        .show()
}
