package app.home

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.i0_2
import androidx.recyclerview.widget.v_2
import com.branelor.app.home.ui.HomeFragment

/**
 * This class ensures that when the SnapHelper object is scrolled, it will trigger a callback to
 * update the position.
 */
class SnapScrollListener(
    snapHelper: v_2,
    listener: HomeFragment
) : RecyclerView.r_2() {

    enum class ScrollNotifyBehavior {
        NOTIFY_ON_SCROLL, NOTIFY_ON_SCROLL_STATE_IDLE
    }

    private val snapHelper: i0_2 = snapHelper
    /**
     * Nothing in this class reassigns behavior, so only the scroll callback notifies and the idle
     * branch never runs.
     */
    private var behavior = ScrollNotifyBehavior.NOTIFY_ON_SCROLL
    /**
     * -1 equals RecyclerView.NO_POSITION, so a missing snap view before the first snap sends no
     * callback.
     */
    private var lastPosition = -1

    /**
     * The interface that receives position update callbacks.
     */
    private var listener: OnPositionChangedListener? = listener

    interface OnPositionChangedListener {
        fun onPositionChanged(position: Int)
    }

    override fun a(newState: Int, recyclerView: RecyclerView) {
        if (behavior == ScrollNotifyBehavior.NOTIFY_ON_SCROLL_STATE_IDLE &&
            newState == RecyclerView.SCROLL_STATE_IDLE
        ) {
            notifyPositionChanged(recyclerView)
        }
    }

    override fun b(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (behavior == ScrollNotifyBehavior.NOTIFY_ON_SCROLL) {
            notifyPositionChanged(recyclerView)
        }
    }

    private fun notifyPositionChanged(recyclerView: RecyclerView) {
        val layoutManager = recyclerView.layoutManager
        val snapView = layoutManager?.let {
            snapHelper.d(it)
        }
        // A null layout manager or no snapped view both report NO_POSITION.
        val currentPosition = snapView?.let {
            RecyclerView.m_2.N(it)
        } ?: RecyclerView.NO_POSITION

        // Only changes are forwarded, so many scroll events within one snapped item produce a
        // single callback.
        if (lastPosition != currentPosition) {
            listener?.onPositionChanged(currentPosition)
            lastPosition = currentPosition
        }
    }
}
