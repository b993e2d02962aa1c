/*
 * Previews a document inside a WebView whose client and file are supplied through data binding.
 * setupViews wires toolbar back navigation and hands menu clicks to DocumentsFragmentListener.
 * bindViewModel installs a client that hides the progress bar once loading ends, gives the file to
 * the layout, and shows or hides the overflow item by file extension. onDestroyView clears and
 * destroys the WebView so it does not outlive the view.
 */
package com.branelor.materials.documents.ui

import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.branelor.core_ui.BaseFragmentVM
import com.branelor.juniata.R
import com.branelor.juniata.databinding.DocumentPreviewBinding
import app.documents.DocumentPreviewFragmentArgs
import app.documents.DocumentPreviewViewModel
import app.documents.DocumentsFragmentListener
import java.util.Locale

class DocumentPreviewFragment : BaseFragmentVM<DocumentPreviewBinding>() {

    val viewModel by viewModels<DocumentPreviewViewModel>(
        ownerProducer = { this },
        factoryProducer = { viewModelFactory }
    )

    val navArgs by navArgs<DocumentPreviewFragmentArgs>()

    override fun getBindingViewModel(): DocumentPreviewViewModel = viewModel

    override fun getLayoutId() = R.layout.document_preview_fragment

    override fun setupViews() = with(binding) {
        toolbar.setNavigationOnClickListener { findNavController().popBackStack() }
        toolbar.setOnMenuItemClickListener(DocumentsFragmentListener(this@DocumentPreviewFragment))
    }

    override fun bindViewModel() = with(binding) {
        // The spinner is hidden both when a page finishes and when a load error is reported, so a
        // failed load does not leave it running.
        client = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                binding.progressBar.visibility = View.GONE
            }

            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?
            ) {
                super.onReceivedError(view, request, error)
                binding.progressBar.visibility = View.GONE
            }
        }
        file = navArgs.file
        // The extra menu is hidden for web pages and links
        toolbar.menu.findItem(R.id.menu_more).isVisible =
            !(navArgs.file.fileExtension.lowercase(Locale.getDefault())
                .contains("htm") || navArgs.file.fileExtension.lowercase(Locale.getDefault())
                .equals("link"))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // History is cleared before destroy, because the WebView cannot be used after destroy.
        binding.webView.clearHistory()
        binding.webView.destroy()
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
