package app.ui.listeners2

import android.animation.ValueAnimator

/** Receives every frame of an animation. */
typealias AnimatorUpdateFunction = (ValueAnimator) -> Unit
