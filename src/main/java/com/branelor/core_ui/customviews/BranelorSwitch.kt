/*
 * Inflates its binding into itself and starts with isOn false, with the off label in
 * selectedTextColor and the on label in unselectedTextColor. Taps go to an ActionClickListener
 * that receives this view.
 */
package com.branelor.core_ui.customviews

import android.animation.AnimatorSet
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.ColorInt
import app.attachments.ActionClickListener
import com.branelor.juniata.databinding.BranelorSwitchBinding

/** A two-label switch whose thumb slides under the selected label; a tap animates the toggle (ActionClickListener 2). */
class BranelorSwitch @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    val binding: BranelorSwitchBinding =
        BranelorSwitchBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Setting isOn does not recolour the labels, because colours are applied only in init.
     */
    var isOn: Boolean = false

    /**
     * The defaults are opaque white and opaque black. Changing either after construction does not
     * recolour labels already set.
     */
    @ColorInt
    var selectedTextColor: Int = 0xFFFFFFFF.toInt()

    @ColorInt
    var unselectedTextColor: Int = 0xFF000000.toInt()

    var animatorSet: AnimatorSet? = null

    init {
        binding.offLabel.setTextColor(selectedTextColor)
        binding.onLabel.setTextColor(unselectedTextColor)
        setOnClickListener(ActionClickListener(2, this))
    }

    companion object {
        /**
         * Returns its argument unchanged.
         */
        @JvmStatic
        @ColorInt
        fun resolveColor(@ColorInt color: Int): Int = color
    }
}
