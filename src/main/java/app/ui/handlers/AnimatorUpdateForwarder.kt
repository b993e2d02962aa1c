/*
 * Adapts a plain function into a ValueAnimator update listener by calling it with the animator on
 * every frame.
 */
package app.ui.handlers

import android.animation.ValueAnimator

/**
 * Passes every animation frame unchanged to listener.
 */
class AnimatorUpdateForwarder(
    listener: AnimatorUpdateFunction,
) : ValueAnimator.AnimatorUpdateListener {
    @JvmField
    val listener: (ValueAnimator) -> Unit = listener

    override fun onAnimationUpdate(animator: ValueAnimator) {
        listener.invoke(animator)
    }
}
