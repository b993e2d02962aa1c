/*
 * Sets scrolledToEnd to true, and never back to false, once the view's bottom edge reaches the web
 * view's content height in pixels.
 */
package login

import android.view.View
import com.branelor.auth.login.ui.TermsOfUseFragment
import kotlin.math.floor

class TermsScrollListener(val termsFragment: TermsOfUseFragment) : View.OnScrollChangeListener {
    override fun onScrollChange(view: View, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        // For example, contentHeight 1000 at density 2.5 gives 2500 px.
        val maxScrollableArea = floor((termsFragment.binding.termsWebView.contentHeight * termsFragment.binding.termsWebView.resources.displayMetrics.density).toDouble()).toFloat().toInt()
        if (view.height + scrollY >= maxScrollableArea) {
            termsFragment.viewModel.scrolledToEnd.value = true
        }
    }
}
