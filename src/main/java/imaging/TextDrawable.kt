/*
 * Draws short text centred in its bounds over an optional oval background. Every setting is copied
 * from the Builder at construction, so changing the Builder afterwards does not alter an existing
 * drawable.
 */
package imaging

import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes

/**
 * A drawable that shows a short text (e.g. initials) centred on a round background.
 */
class TextDrawable(builder: Builder) : Drawable() {

    private val text = builder.text
    /**
     * A resource of 0 stays 0 without a lookup, and draw() reads 0 as no background.
     */
    private val backgroundColor: Int = builder.backgroundColorResource.let { res ->
        if (res == 0) 0 else Resources.getSystem().getColor(res, null)
    }
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = builder.textColor
        textSize = builder.textSize
        typeface = builder.typeface
        textAlign = Paint.Align.CENTER
    }
    private val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = backgroundColor }

    override fun draw(canvas: Canvas) {
        val bounds = bounds
        // A resolved colour of 0, which is fully transparent, is likewise not drawn.
        if (backgroundColor != 0) {
            canvas.drawOval(bounds.left.toFloat(), bounds.top.toFloat(), bounds.right.toFloat(), bounds.bottom.toFloat(), backgroundPaint)
        }
        // Ascent is negative and descent positive, so subtracting their mean puts the glyphs'
        // middle on the centre: with ascent -30 and descent 8, y = centerY + 11.
        val y = bounds.exactCenterY() - (textPaint.descent() + textPaint.ascent()) / 2
        // Align.CENTER makes x the middle of the text, so exactCenterX centres it horizontally.
        canvas.drawText(text, bounds.exactCenterX(), y, textPaint)
    }

    override fun setAlpha(alpha: Int) {
        // This replaces the alpha that came with textColor and the background colour.
        textPaint.alpha = alpha
        backgroundPaint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        // Only the text is filtered, and the background keeps its colour.
        textPaint.colorFilter = colorFilter
    }

    /**
     * Always translucent, since the oval leaves the corners clear.
     */
    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

    class Builder {
        /** Text size in pixels. */
        var textSize: Float = 0f
        var typeface: Typeface = Typeface.DEFAULT
        /**
         * The default is opaque black.
         */
        @ColorInt
        var textColor: Int = 0xFF000000.toInt()
        /** A colour resource for the round background; 0 for none. */
        @ColorRes
        var backgroundColorResource: Int = 0
        /**
         * The text is drawn as given and is not shrunk to fit the bounds.
         */
        var text: String = ""
    }
}
