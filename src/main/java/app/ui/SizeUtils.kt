package app.ui

import android.content.res.Resources

/** Converts sizes given in dp. */
object SizeUtils {
    /** [dp] in pixels of the current display. */
    fun toPixels(dp: Int): Float = dp * Resources.getSystem().displayMetrics.density
}
