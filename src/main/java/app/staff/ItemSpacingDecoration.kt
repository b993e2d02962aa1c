/*
 * Spaces list items as if they sit in two columns: each item gets a share of the horizontal
 * spacing by its column, and every row after the first gets top spacing.
 */
package app.staff

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.SnackbarUtils

class ItemSpacingDecoration : RecyclerView.ItemDecoration() {
    private val spanCount = 2
    private val spacing = SnackbarUtils.dpToPx(16)
    private val includeEdge = false

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view) // item position
        val column = position % spanCount // item column

        if (includeEdge) {
            outRect.left = spacing - column * spacing / spanCount
            outRect.right = (column + 1) * spacing / spanCount

            if (position < spanCount) {
                outRect.top = spacing // top edge
            }
            outRect.bottom = spacing
        } else {
            // With spacing of 48 px, column 0 gets left 0 and right 24, and column 1 gets left 24
            // and right 0, so the gap between columns is 48 and the outer edges stay flush.
            outRect.left = column * spacing / spanCount
            outRect.right = spacing - (column + 1) * spacing / spanCount
            if (position >= spanCount) {
                outRect.top = spacing // item top
            }
        }
    }
}
