package app.ui.handlers

import android.animation.ValueAnimator

/** Receives every frame of an animation. */
typealias AnimatorUpdateFunction = (ValueAnimator) -> Unit
