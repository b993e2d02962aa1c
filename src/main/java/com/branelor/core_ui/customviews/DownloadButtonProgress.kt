/*
 * Stacks a download icon and an indeterminate ProgressBar in the centre of this FrameLayout and
 * shows one of them according to state. setInitial shows the icon and setLoading shows the
 * spinner. Taps go to a DialogClickListener that receives this view, and onReset forwards to the
 * optional onResetListener.
 */
package com.branelor.core_ui.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import app.attachments.DialogClickListener

/** A download icon that turns into a spinner while loading; a tap while loading resets it when [canReset]. */
class DownloadButtonProgress @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    enum class State { LOADING, FINISHED, INITIAL }

    /**
     * The setter is private, so only setInitial and setLoading change state, and neither of them
     * ever sets FINISHED.
     */
    var state: State = State.INITIAL
        private set

    var canReset: Boolean = true

    var onResetListener: (() -> Unit)? = null

    private val icon = ImageView(context).apply { setImageResource(android.R.drawable.stat_sys_download) }
    private val progress = ProgressBar(context).apply { isIndeterminate = true }

    init {
        addView(icon, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        addView(progress, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        setOnClickListener(DialogClickListener(DialogClickListener.DOWNLOAD_DOWNLOAD_BUTTON_PROGRESS, this))
        // Runs after both children are added, so the view starts with the icon visible and the
        // spinner GONE.
        setInitial()
    }

    fun onReset() {
        onResetListener?.invoke()
    }

    fun setInitial() {
        state = State.INITIAL
        icon.visibility = VISIBLE
        progress.visibility = GONE
    }

    fun setLoading() {
        state = State.LOADING
        icon.visibility = GONE
        progress.visibility = VISIBLE
    }
}
