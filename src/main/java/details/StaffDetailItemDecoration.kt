package details

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Spaces the contact rows apart; the last of [itemCount] rows gets no space below.
 */
class StaffDetailItemDecoration(private val itemCount: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val spacing = (8 * view.resources.displayMetrics.density).toInt()
        outRect.bottom = if (position in 0 until itemCount - 1) spacing else 0
    }
}
