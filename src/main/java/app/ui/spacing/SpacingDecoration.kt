/*
 * Adds top spacing to every item and gives the last item a bottom offset based on the tallest
 * parent height seen and the height of the item before it.
 */
package app.ui.spacing

import android.graphics.Rect
import android.view.View
import app.ui.form.FormUtils
import androidx.recyclerview.widget.RecyclerView

class SpacingDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {

	private var parentHeight = 0
	private var lastOffset = 0

	override fun getItemOffsets(
		outRect: Rect,
		view: View,
		parent: RecyclerView,
		state: RecyclerView.State
	) {
		if (parent.height > parentHeight) {
			parentHeight = parent.height
		}

		outRect.top = spacing

		if (parent.getChildAdapterPosition(view) == parent.adapter?.itemCount?.minus(1) && FormUtils.isTrue(
				parent.adapter?.let { it.itemCount != 1 }
			)
		) {

			// The last item's bottom offset is based on the height of the item before it
			val within = parent.getChildAt(parent.childCount - 1 - 1)
			val layoutMgr = parent.layoutManager!!

			val params = within.layoutParams as RecyclerView.LayoutParams
			val top = layoutMgr.getDecoratedTop(within) - params.topMargin
			val bottom = layoutMgr.getDecoratedBottom(within) + params.bottomMargin
			val height = bottom - top

			// If the parent is not taller than that item, the last stored height is kept, and it
			// starts at 0.
			if (parentHeight > height) {
				lastOffset = height
			}

			// For example, a parent of 1000, a previous item of 200 and spacing 16 give a bottom
			// offset of 784.
			outRect.bottom = parentHeight - lastOffset - spacing
		}
	}
}
