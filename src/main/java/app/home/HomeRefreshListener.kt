/*
 * Turns a swipe-to-refresh gesture into a feed reload by pushing Unit into the home view model's
 * refresh trigger.
 */
package app.home

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.branelor.app.home.ui.HomeFragment

class HomeRefreshListener(
    private val host: Any
) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        (host as HomeFragment).viewModel._refreshFeed.setValue(Unit)
    }
}
