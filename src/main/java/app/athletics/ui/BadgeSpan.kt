/*
 * Replaces a text range with the same text in the theme's primary color over a circle in its
 * surface color; getSize reserves only the text's width, so the circle may reach past it.
 */
package app.athletics.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.text.style.ReplacementSpan
import app.util.themeColor
import com.branelor.juniata.R
import kotlin.math.roundToInt

internal class BadgeSpan(context: Context?) : ReplacementSpan() {
    /**
     * Both colors stay 0, fully transparent, when no context is given.
     */
    private var backgroundColor: Int = 0
    private var textColor: Int = 0

    init {
        context?.let {
            backgroundColor = themeColor(it, R.attr.colorSurface)
            textColor = themeColor(it, R.attr.colorPrimary)
        }
    }

    override fun draw(
        canvas: Canvas,
        text: CharSequence,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {
        val textWidth = paint.measureText(
            text,
            start,
            end,
        )
        paint.color = backgroundColor
        // The vertical center is the line's midpoint scaled by 1.15: for top 0 and bottom 60 it is
        // 33.9, with a fixed 26-pixel radius.
        canvas.drawCircle(
            x + textWidth.roundToInt() / 2F,
            (top - 1 + bottom) / 2F * 1.15F,
            26F,
            paint
        )
        paint.color = textColor
        canvas.drawText(text, start, end, x, y.toFloat(), paint)
    }

    override fun getSize(
        paint: Paint,
        text: CharSequence,
        start: Int,
        end: Int,
        fm: Paint.FontMetricsInt?
    ) =
        paint.measureText(
            text,
            start,
            end,
        ).roundToInt()
}
