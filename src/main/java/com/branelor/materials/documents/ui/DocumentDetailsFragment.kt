/*
 * Shows the details screen for one document or folder taken from the navigation arguments.
 * loadData asks the view model for that item's info by id, and setupViews picks toolbar and size
 * labels from the argument's type and wires back navigation. bindViewModel hands both the view
 * model and the argument to the layout, which renders the fetched info.
 */
package com.branelor.materials.documents.ui

import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.branelor.core_ui.BaseFragmentVM
import com.branelor.juniata.R
import com.branelor.materials.documents.ui.models.DocumentsFileUI
import com.branelor.materials.documents.ui.models.DocumentsFolderUI
import com.branelor.juniata.databinding.DocumentDetailsBinding
import app.documents.DocumentDetailsFragmentArgs
import app.documents.DocumentDetailsViewModel

class DocumentDetailsFragment : BaseFragmentVM<DocumentDetailsBinding>() {

    private val navArgs by navArgs<DocumentDetailsFragmentArgs>()

    val detailsViewModel by viewModels<DocumentDetailsViewModel>(
        ownerProducer = { this },
        factoryProducer = { viewModelFactory }
    )

    override fun getBindingViewModel(): DocumentDetailsViewModel = detailsViewModel

    override fun getLayoutId() = R.layout.document_details_fragment

    override fun loadData() {
        // The id is sent in its string form, so the view model's lookup keys on text rather than
        // the numeric value.
        detailsViewModel.getDocumentInfo(navArgs.file.id.toString())
    }

    override fun setupViews() {
        // Only DocumentsFolderUI switches to folder wording; any other type, including an
        // unexpected one, falls back to the file strings.
        binding.toolbar.title = when (navArgs.file) {
            is DocumentsFileUI -> getString(R.string.file_title)
            is DocumentsFolderUI -> getString(R.string.folder_title)
            else -> getString(R.string.file_title)
        }
        binding.tvFileSize.text = when (navArgs.file) {
            is DocumentsFileUI -> getString(R.string.file_size)
            is DocumentsFolderUI -> getString(R.string.folder_size)
            else -> getString(R.string.file_size)
        }
        // When fileInfo emits, the binding applies its pending changes at once instead of on the
        // next frame, so the new info shows immediately.
        detailsViewModel.fileInfo.observe(this) { binding.executePendingBindings() }

        binding.toolbar.setNavigationOnClickListener { findNavController().popBackStack() }
    }

    override fun bindViewModel() {
        binding.vm = detailsViewModel
        binding.file = navArgs.file
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
