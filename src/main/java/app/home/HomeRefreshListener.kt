package app.home

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.branelor.app.home.ui.HomeFragment
import com.theartofdev.edmodo.cropper.CropImageView

class HomeRefreshListener(
    private val host: Any
) : SwipeRefreshLayout.f_2, CropImageView.i_2 {
    /**
     * The host must be a HomeFragment, or this cast throws ClassCastException.
     */
    override fun b() {
        (host as HomeFragment).viewModel._refreshFeed.k(Unit)
    }
}
