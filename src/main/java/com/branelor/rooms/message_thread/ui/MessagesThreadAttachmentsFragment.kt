package com.branelor.rooms.message_thread.ui

import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import app.media.ui.ListenerDispatcher
import app.messagethread.AttachmentDownloader
import app.messagethread.DownloadPermissionHelper
import app.messagethread.MessagesThreadViewModel
import app.attachments.MenuClickListener
import app.ui.NavigationViewModel
import com.branelor.attachments.provider.domain.Attachment
import com.branelor.core_ui.BaseFragmentVM
import com.branelor.juniata.R
import com.branelor.juniata.databinding.MessagesThreadAttachmentsFragmentBinding

/**
 * The attachments shared in the thread. An attachment opens in the viewer, or is downloaded into a file the user picks.
 */
class MessagesThreadAttachmentsFragment : BaseFragmentVM<MessagesThreadAttachmentsFragmentBinding>() {

    val viewModel: MessagesThreadViewModel by viewModels { viewModelFactory }

    val permissionHelper = DownloadPermissionHelper(this)

    val attachmentDownloader = AttachmentDownloader()

    /**
     * The attachment being downloaded.
     */
    var attachment: Attachment? = null

    val attachmentsAdapter = ThreadAttachmentsAdapter { onAttachmentClicked(it) }

    private val createDocument =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ListenerDispatcher(DOWNLOAD_RESULT, this))

    override fun getLayoutId(): Int = R.layout.messages_thread_attachments_fragment

    override fun getBindingViewModel(): NavigationViewModel = viewModel

    override fun setupViews() {
        binding.recyclerView.adapter = attachmentsAdapter
        binding.toolbar.setNavigationOnClickListener(MenuClickListener(NAVIGATE_UP, this))
    }

    override fun setupObservers() {
        viewModel.attachmentItems.observe(viewLifecycleOwner) { attachmentsAdapter.submitAttachments(it) }
    }

    private fun onAttachmentClicked(item: Attachment) {
        AttachmentOptionsBottomSheetDialog { option ->
            if (option == 0) MessagesThreadFragment.openViewer(this, viewModel.attachmentItems.value.orEmpty(), item)
            if (option == 1) {
                attachment = item
                createDocument.launch(AttachmentDownloader.saveAsIntent(item))
            }
        }.show(childFragmentManager, AttachmentOptionsBottomSheetDialog::class.java.name)
    }

    companion object {
        private const val DOWNLOAD_RESULT = 4
        private const val NAVIGATE_UP = 5
    }
}
