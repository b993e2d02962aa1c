/*
 * Adds vertical space around rows: SPACING pixels (6 dp) above and below each row. Two
 * neighbouring rows end up 12 dp apart.
 */
package app.messages.attachments

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.SnackbarUtils
import app.ui.form.FormLayoutHelper

class SpacingItemDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        outRect.bottom = SPACING
        outRect.top = SPACING
        val groupPosition = FormLayoutHelper.groupPosition(parent.getChildAdapterPosition(view))
        // No top spacing above the first item and no bottom spacing below the last one
        when {
            groupPosition == 0 -> outRect.top = 0
            // Because this is a when, a row whose group position is 0 loses only its top spacing,
            // even if it is also the last adapter item.
            parent.adapter != null && parent.getChildAdapterPosition(view) == parent.adapter!!.itemCount - 1 -> outRect.bottom = 0
        }
    }

    companion object {
        @JvmStatic
        val SPACING = SnackbarUtils.dpToPx(6)
    }
}
