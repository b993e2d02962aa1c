/*
 * Ties the submit animation's drawable to the submission result. Each time the drawable's
 * animation ends, one observer is attached to submitStatus. That observer detaches on its first
 * value. While the status is Loading, it restarts the animation. On Success or Error, it tints the
 * submit backgrounds, stops the drawable and unregisters this callback. A second later it shows
 * the outcome, and after success it navigates back. The cycle repeats once per animation run until
 * a final status arrives.
 */
package forms

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.graphics.drawable.AnimatedVectorDrawable
import android.graphics.drawable.Animatable2
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.branelor.juniata.R
import com.branelor.media.forms.ui.FormsFragment
import com.google.android.material.snackbar.Snackbar
import common.ResultState

class SubmitAnimationCallback(
    private val fragment: FormsFragment,
    private val animatedDrawable: AnimatedVectorDrawable
) :
    Animatable2.AnimationCallback() {
    override fun onAnimationEnd(drawable: Drawable?) {
        // observe delivers the current value at once if one is set and the owner is started, so a
        // status already present when the animation ends is handled right away; binding to
        // viewLifecycleOwner drops the observer if the view is destroyed first.
        fragment.viewModel.submitStatus
            .observe(fragment.viewLifecycleOwner, StatusObserver(fragment.viewModel.submitStatus, animatedDrawable, fragment, this))
    }

    private class StatusObserver(
        private val liveData: LiveData<ResultState<*>>,
        private val animatedDrawable: AnimatedVectorDrawable,
        private val fragment: FormsFragment,
        private val callback: SubmitAnimationCallback
    ) : Observer<ResultState<*>> {
        override fun onChanged(status: ResultState<*>) {
            // Removing itself first makes the observer one-shot, so each animation end handles
            // exactly one status and observers never pile up.
            liveData.removeObserver(this)
            when (status) {
                is ResultState.Loading -> {
                    // Restarting the drawable leads to another onAnimationEnd, which attaches a
                    // new observer, so Loading keeps the animation looping.
                    animatedDrawable.start()
                    return
                }
                is ResultState.Success -> {
                    val colorAnimation =
                        ValueAnimator().apply {
                            // The tint runs from colorPrimary to colorSuccess; ArgbEvaluator
                            // blends each color channel separately, where plain integer steps
                            // between packed colors would give wrong intermediate hues.
                            setIntValues(
                                fragment.resources.getColor(R.color.colorPrimary, null),
                                fragment.resources.getColor(R.color.colorSuccess, null)
                            )
                            setEvaluator(ArgbEvaluator())
                            addUpdateListener { animator ->
                                val colorValue = animator.animatedValue as Int

                                // Every drawable in submitBackgroundDrawables is set to the same
                                // interpolated color on each frame.
                                for (backgroundDrawable in fragment.submitBackgroundDrawables) {
                                    backgroundDrawable.setColor(colorValue)
                                }
                            }
                        }
                    colorAnimation.duration = 300
                    colorAnimation.start()

                    // The 300 ms tint finishes well before this 1000 ms delay, so the final color
                    // is showing when the result is acted on.
                    Handler(Looper.getMainLooper()).postDelayed({
                        when (status) {
                            is ResultState.Loading -> Unit
                            is ResultState.Success -> {
                                // Closes the options menu and runs hideKeyboard on the activity
                                // before confirming and leaving the screen.
                                fragment.requireActivity().apply {
                                    closeOptionsMenu()
                                    hideKeyboard()
                                }
                                // The snackbar uses the binding root when there is one and the
                                // fragment view otherwise; it is anchored above the footer, and a
                                // null footer leaves it unanchored.
                                Snackbar
                                    .make(
                                        fragment.binding?.root ?: fragment.requireView(),
                                        R.string.form_submitted,
                                        Snackbar.LENGTH_SHORT
                                    )
                                    .apply {
                                        anchorView = fragment.binding?.footer
                                    }
                                    .show()
                                fragment.navigateBack()
                            }
                            is ResultState.Error -> {
                                status.errorMessage?.let {
                                    Snackbar.make(
                                        fragment.binding?.root ?: fragment.requireView(),
                                        it,
                                        Snackbar.LENGTH_SHORT
                                    ).apply {
                                        anchorView = fragment.binding?.footer
                                    }.show()
                                }
                            }
                        }
                    }, 1000)

                    // Stopping the drawable and unregistering this callback ends the loop: no
                    // later animation end attaches another observer.
                    animatedDrawable.stop()
                    animatedDrawable.unregisterAnimationCallback(callback)
                }
                is ResultState.Error -> {
                    // Same sequence as Success, but tinting toward colorError; after the delay
                    // only a message is shown, and the screen stays open.
                    val colorAnimation =
                        ValueAnimator().apply {
                            setIntValues(
                                fragment.resources.getColor(R.color.colorPrimary, null),
                                fragment.resources.getColor(R.color.colorError, null)
                            )
                            setEvaluator(ArgbEvaluator())
                            addUpdateListener { animator ->
                                val colorValue = animator.animatedValue as Int

                                for (backgroundDrawable in fragment.submitBackgroundDrawables) {
                                    backgroundDrawable.setColor(colorValue)
                                }
                            }
                        }
                    colorAnimation.duration = 300
                    colorAnimation.start()

                    Handler(Looper.getMainLooper()).postDelayed({
                        when (status) {
                            is ResultState.Loading -> Unit
                            is ResultState.Success -> {
                                fragment.requireActivity().apply {
                                    closeOptionsMenu()
                                    hideKeyboard()
                                }
                                Snackbar
                                    .make(
                                        fragment.binding?.root ?: fragment.requireView(),
                                        R.string.form_submitted,
                                        Snackbar.LENGTH_SHORT
                                    )
                                    .apply {
                                        anchorView = fragment.binding?.footer
                                    }
                                    .show()
                                fragment.navigateBack()
                            }
                            is ResultState.Error -> {
                                // An Error with a null errorMessage shows nothing, leaving the
                                // error tint as the only sign of failure.
                                status.errorMessage?.let {
                                    Snackbar.make(
                                        fragment.binding?.root ?: fragment.requireView(),
                                        it,
                                        Snackbar.LENGTH_SHORT
                                    ).apply {
                                        anchorView = fragment.binding?.footer
                                    }.show()
                                }
                            }
                        }
                    }, 1000)

                    animatedDrawable.stop()
                    animatedDrawable.unregisterAnimationCallback(callback)
                }
            }
        }
    }
}
