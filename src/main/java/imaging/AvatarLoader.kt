/*
 * Shows a round avatar in an ImageView. Glide loads the image cropped to a circle, and a drawn
 * fallback covers a missing URL, loading and errors.
 */
package imaging

import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.widget.ImageView
import androidx.annotation.ColorRes
import com.bumptech.glide.Glide

/** Shows the avatar at [url] as a circle. */
fun ImageView.loadAvatar(
    url: String?,
    name: String?,
    placeholder: Drawable?,
    @ColorRes backgroundColor: Int,
    @ColorRes foregroundColor: Int
) {
    contentDescription = name
    // With no placeholder, the fallback is an oval filled with backgroundColor and ringed by a
    // 2-pixel foregroundColor stroke, both resolved from colour resources.
    val fallback = placeholder ?: GradientDrawable().apply {
        shape = GradientDrawable.OVAL
        setColor(context.getColor(backgroundColor))
        setStroke(2, context.getColor(foregroundColor))
    }
    // A null or empty URL skips Glide entirely.
    if (url.isNullOrEmpty()) {
        setImageDrawable(fallback)
    } else {
        Glide.with(this).load(url).circleCrop().placeholder(fallback).error(fallback).into(this)
    }
}
