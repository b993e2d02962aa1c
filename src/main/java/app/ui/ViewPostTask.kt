/*
 * Restarts an Animatable after an animation ends, posting the start to the image view's message
 * queue rather than calling it inside the callback.
 */
package app.ui

import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.vectordrawable.graphics.drawable.Animatable2Compat

class ViewPostTask(val imageView: ImageView, val callback: Animatable) : Animatable2Compat.AnimationCallback() {

    override fun onAnimationEnd(drawable: Drawable?) {
        imageView.post { callback.start() }
    }
}
