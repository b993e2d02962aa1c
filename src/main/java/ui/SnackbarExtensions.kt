package ui

import android.graphics.Color
import android.view.View
import androidx.annotation.StringRes
import com.google.android.material.snackbar.Snackbar

/**
 * Shows [message] in a snackbar on this view; an error one has a red background.
 */
fun View.showSnackbar(message: String, isError: Boolean = false) {
    Snackbar.make(this, message, Snackbar.LENGTH_LONG).apply {
        if (isError) {
            view.setBackgroundColor(Color.RED)
        }
    }.show()
}

fun View.showSnackbarRes(@StringRes messageRes: Int, isError: Boolean = false) {
    showSnackbar(context.getString(messageRes), isError)
}
