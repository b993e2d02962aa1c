/*
 * Displays one attachment at a time in a WebView, with previous and next buttons that step through
 * a list passed in the fragment arguments. setupViews reads the "attachments" array and the
 * "position" from the arguments. It stores the chosen attachment, the whole list and the neighbour
 * flags in AttachmentsViewModel, then binds that view model to the layout. The view model comes
 * from createViewModelLazy, scoped to this fragment and built by the inherited viewModelFactory.
 * Each change to selectedAttachmentData re-evaluates every binding expression, and the WebView is
 * cleared and destroyed along with the view.
 */
package com.branelor.attachments

import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import app.ui.listeners.ClickHandler
import com.branelor.core_ui.BaseFragmentVM
import com.branelor.juniata.R
import com.branelor.attachments.provider.domain.Attachment
import app.attachments.AttachmentsViewModel
import com.branelor.juniata.databinding.AttachmentViewerBinding
import androidx.fragment.app.createViewModelLazy

class AttachmentViewerFragment : BaseFragmentVM<AttachmentViewerBinding>() {

    /**
     * The owner resolves to the fragment itself, so the view model lives in this fragment's own
     * store rather than the activity's.
     */
    private val owner: Lazy<ViewModelStoreOwner> = lazy(LazyThreadSafetyMode.NONE) { this }

    private val viewModel: AttachmentsViewModel by createViewModelLazy(
        AttachmentsViewModel::class,
        { owner.value.viewModelStore },
        {
            (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
        },
        { viewModelFactory }
    )

    companion object {
        const val DEFAULT_VALUE = 0
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the WebView's history and resources together with the fragment's view.
        binding.webView.apply {
            clearHistory()
            destroy()
        }
    }

    override fun setupListeners() {
        binding.toolbar.setNavigationOnClickListener(ClickHandler(ClickHandler.ATTACHMENTS_VIEWER_ID, this))
    }

    override fun setupViews() {
        viewModel.apply {
            // Every element must be an Attachment or the cast throws; a missing array becomes an
            // empty list.
            val attachments = (requireArguments().getParcelableArray("attachments") ?: arrayOf()).map { it as Attachment }
            // getInt returns 0 when the key is absent, so the first attachment is selected by
            // default.
            val position = requireArguments().getInt("position")

            selectedAttachment.value = attachments[position]
            this@AttachmentViewerFragment.viewModel.attachments.value = attachments

            // A single attachment sets neither flag. With 3 items at position 2, hasNext gets
            // false (no later item) and hasPrevious gets true (an earlier item exists).
            if (attachments.size > 1) {
                this@AttachmentViewerFragment.viewModel.hasNext.value = position < attachments.size - 1
                this@AttachmentViewerFragment.viewModel.hasPrevious.value = position > 0
            }
        }

        binding.setWebViewClient(object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                binding.progressBar.visibility = View.GONE
            }

            // The progress bar is hidden on load errors as well as on success, so a failed page
            // does not leave it visible.
            override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                super.onReceivedError(view, request, error)
                binding.progressBar.visibility = View.GONE
            }
        })
        binding.setViewModel(viewModel)
        // Each button passes a signed step to move, -1 for previous and 1 for next.
        binding.previousButton.setOnClickListener { viewModel.move(-1) }
        binding.nextButton.setOnClickListener { viewModel.move(1) }
        // invalidateAll re-runs all binding expressions, so the layout picks up the newly selected
        // attachment's data.
        viewModel.selectedAttachmentData.observe(viewLifecycleOwner) { binding.invalidateAll() }
    }

    override fun getLayoutId() = R.layout.attachment_viewer_fragment

    override fun getBindingViewModel() = viewModel
}
