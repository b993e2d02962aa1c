/*
 * Builds the option list: one tappable TextView per (string resource, listener) pair, stacked
 * vertically in argument order.
 */
package com.branelor.rooms.message_thread.ui

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.StringRes

/**
 * Builds the vertical list of options of the message sheets; each option is a text row.
 */
internal fun optionsLayout(context: Context, vararg options: Pair<Int, View.OnClickListener>): LinearLayout =
    LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        // This is 16dp in pixels. At density 2.0 it is 32px around each row and 16px above and
        // below the list.
        val padding = (16 * resources.displayMetrics.density).toInt()
        setPadding(0, padding / 2, 0, padding / 2)
        options.forEach { (@StringRes title, listener) ->
            addView(TextView(context).apply {
                setText(title)
                textSize = 16f
                setPadding(padding, padding, padding, padding)
                setOnClickListener(listener)
            })
        }
    }
