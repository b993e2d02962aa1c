package app.ui.form

import androidx.recyclerview.widget.RecyclerView

/**
 * Positions of rows in a list shown as one group.
 */
object FormLayoutHelper {

    /** The row's position within its group: 0 for the first row, NO_POSITION when not laid out. */
    fun groupPosition(adapterPosition: Int): Int =
        if (adapterPosition < 0) RecyclerView.NO_POSITION else adapterPosition
}
