package app.ui.handlers

import android.animation.ValueAnimator
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import com.branelor.core_ui.customviews.BranelorSwitch

/**
 * Type 0 forwards every frame to a (ValueAnimator) -> Unit function. Any other type moves the
 * thumb of an BranelorSwitch.
 */
class AnimatorUpdateHandler(@JvmField val type: Int, @JvmField val target: Any) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        when (type) {
            0 -> {
                (target as (ValueAnimator) -> Unit).invoke(animator)
            }
            else -> {
                // Moves the switch thumb along with the animated bias.
                (target as BranelorSwitch).run {
                    binding.thumb.updateLayoutParams<ConstraintLayout.LayoutParams> {
                        // animatedValue must be a Float. A bias of 0f puts the thumb at the start
                        // of the track and 1f puts it at the end.
                        horizontalBias = animator.animatedValue as Float
                    }
                }
            }
        }
    }
}
