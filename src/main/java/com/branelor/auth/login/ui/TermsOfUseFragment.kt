/*
 * Shows the terms of use HTML from TermsOfUseViewModel in a WebView, with a TermsScrollListener
 * watching the scroll. Accept and Decline each call the view model. When termsAccepted turns true,
 * the activity-wide MainListenerViewModel is told through onSignedIn. declineEvent goes to a
 * FeedObserver bound to this fragment.
 */
package com.branelor.auth.login.ui

import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.main.listeners.MainListenerViewModel
import app.feed.ui.FeedObserver
import app.ui.NavigationViewModel
import com.branelor.core_ui.BaseFragmentVM
import com.branelor.juniata.R
import com.branelor.juniata.databinding.TermsOfUseBinding
import login.TermsOfUseViewModel
import login.TermsScrollListener

/** Shows the terms of use; Accept is enabled once they are scrolled to the end. */
class TermsOfUseFragment : BaseFragmentVM<TermsOfUseBinding>() {

    val viewModel: TermsOfUseViewModel by viewModels { viewModelFactory }

    private val mainViewModel: MainListenerViewModel by activityViewModels { viewModelFactory }

    override fun getLayoutId(): Int = R.layout.terms_of_use_fragment

    override fun getBindingViewModel(): NavigationViewModel = viewModel

    override fun bindViewModel() {
        binding.setViewModel(viewModel)
    }

    override fun setupViews() {
        binding.termsWebView.setOnScrollChangeListener(TermsScrollListener(this))
        binding.acceptButton.setOnClickListener { viewModel.acceptTermsOfUse() }
        binding.declineButton.setOnClickListener { viewModel.declineTermsOfUse() }
    }

    override fun setupObservers() {
        // The HTML is loaded with a null base URL, so relative links in it have no base to resolve
        // against.
        viewModel.termsContent.observe(viewLifecycleOwner) { content ->
            binding.termsWebView.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null)
        }
        viewModel.scrolledToEnd.observe(viewLifecycleOwner) { atEnd ->
            binding.acceptButton.isEnabled = atEnd
        }
        // A false value does nothing; only true continues.
        viewModel.termsAccepted.observe(viewLifecycleOwner) { if (it) mainViewModel.onSignedIn() }
        // The decision (declined, or the terms failed to load) closes this screen.
        viewModel.declineEvent.observe(viewLifecycleOwner, FeedObserver(8, this))
    }
}
