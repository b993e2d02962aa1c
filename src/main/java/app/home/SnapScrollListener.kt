package app.home

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.SnapHelper
import com.branelor.app.home.ui.HomeFragment

/**
 * This class ensures that when the SnapHelper object is scrolled, it will trigger a callback to
 * update the position.
 */
class SnapScrollListener(
    snapHelper: PagerSnapHelper,
    listener: HomeFragment
) : RecyclerView.OnScrollListener() {

    enum class ScrollNotifyBehavior {
        NOTIFY_ON_SCROLL, NOTIFY_ON_SCROLL_STATE_IDLE
    }

    private val snapHelper: SnapHelper = snapHelper
    /**
     * Nothing in this class reassigns behavior, so only the scroll callback notifies and the idle
     * branch never runs.
     */
    private var behavior = ScrollNotifyBehavior.NOTIFY_ON_SCROLL
    /**
     * Starts at RecyclerView.NO_POSITION, so a missing snap view before the first snap sends no
     * callback.
     */
    private var lastPosition = RecyclerView.NO_POSITION

    /**
     * The interface that receives position update callbacks.
     */
    private var listener: OnPositionChangedListener? = listener

    interface OnPositionChangedListener {
        fun onPositionChanged(position: Int)
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (behavior == ScrollNotifyBehavior.NOTIFY_ON_SCROLL_STATE_IDLE &&
            newState == RecyclerView.SCROLL_STATE_IDLE
        ) {
            notifyPositionChanged(recyclerView)
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (behavior == ScrollNotifyBehavior.NOTIFY_ON_SCROLL) {
            notifyPositionChanged(recyclerView)
        }
    }

    private fun notifyPositionChanged(recyclerView: RecyclerView) {
        val layoutManager = recyclerView.layoutManager
        val snapView = layoutManager?.let {
            snapHelper.findSnapView(it)
        }
        // A null layout manager or no snapped view both report NO_POSITION.
        val currentPosition = snapView?.let {
            layoutManager?.getPosition(it)
        } ?: RecyclerView.NO_POSITION

        // Only changes are forwarded, so many scroll events within one snapped item produce a
        // single callback.
        if (lastPosition != currentPosition) {
            listener?.onPositionChanged(currentPosition)
            lastPosition = currentPosition
        }
    }
}
