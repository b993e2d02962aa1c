package com.branelor.rooms.message_thread.ui

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.work.WorkManager
import adapters.MembersAdapter
import app.messagethread.AttachmentDownloader
import app.messagethread.MessagesThreadViewModel
import app.messagethread.MessagesThreadViewModel.ViewEvent
import app.messagethread.dateFormats
import app.attachments.AttachmentListener
import app.main.listeners.FragmentEventObserver
import app.main.listeners.ResultObserver
import app.media.ui.ListenerDispatcher
import com.branelor.attachments.AttachmentsBottomSheetDialog
import app.ui.NavigationViewModel
import app.ui.handlers.LiveDataObserver
import com.branelor.attachments.provider.domain.Attachment
import com.branelor.core_ui.BaseFragmentVM
import com.branelor.juniata.R
import com.branelor.juniata.databinding.MessagesThreadBinding
import com.branelor.rooms.message_thread.ui.models.MessageUI
import com.branelor.rooms.message_thread.ui.models.RecipientUI
import com.branelor.rooms.message_thread.ui.models.ThreadUI
import com.branelor.rooms.message_thread.ui.sender_box.SenderCenterBox
import kotlinx.coroutines.launch
import messages.MembersArgs
import messages.ReportArgs
import messagethread.GuidGenerator
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * One chat thread: its messages, the box to write a new one, and the members list while a new
 * thread is being written. The thread id comes in the "threadId" argument.
 */
class MessagesThreadFragment : BaseFragmentVM<MessagesThreadBinding>(), AttachmentListener {

    val viewModel: MessagesThreadViewModel by viewModels { viewModelFactory }

    val threadViewModel: MessagesThreadViewModel
        get() = viewModel

    val workManager: Lazy<WorkManager> = lazy { WorkManager.getInstance(requireContext()) }

    // A person found for a new message is picked as its recipient.
    val recipientsAdapter = MembersAdapter { recipient = it; binding.etRecipientSearch.setText(it.fullName) }

    /** The recipient picked for a new conversation. */
    var recipient: RecipientUI? = null

    val messageDownloader = AttachmentDownloader()

    /**
     * The attachment to save once the user picked the file to save it into.
     */
    var downloadTarget: Attachment? = null

    private val createDocument =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ListenerDispatcher(DOWNLOAD_RESULT, this))

    lateinit var messagesAdapter: ThreadMessagesAdapter

    // The thread opened, or the one a new conversation started.
    private val threadId: String
        get() = arguments?.getString(ARG_THREAD_ID) ?: viewModel.selectedThread.value?.id.orEmpty()

    override fun getLayoutId(): Int = R.layout.messages_thread_fragment

    override fun getBindingViewModel(): NavigationViewModel = viewModel

    override fun initAdapter() {
        messagesAdapter = ThreadMessagesAdapter(this)
    }

    override fun setupViews() {
        binding.messagesList.adapter = messagesAdapter
        binding.recipientsList.adapter = recipientsAdapter
        binding.etRecipientSearch.doAfterTextChanged { viewModel.searchRecipients(it.toString()) }
        binding.toolbar.setNavigationOnClickListener { findNavController().navigateUp() }
        binding.toolbar.menu.add(R.string.thread_members).setOnMenuItemClickListener {
            findNavController().navigate(R.id.messagesThreadMembersFragment, MembersArgs(threadId).toBundle())
            true
        }
        binding.toolbar.menu.add(0, R.id.messagesThreadAttachmentsFragment, 0, R.string.thread_attachments).setOnMenuItemClickListener {
            findNavController().navigate(R.id.messagesThreadAttachmentsFragment)
            true
        }
        binding.senderBox.listener = object : SenderCenterBox.Listener {
            override fun onSendClicked(text: String) {
                send(text)
            }

            override fun onStartVideoIconClicked() =
                AttachmentsBottomSheetDialog().show(childFragmentManager, AttachmentsBottomSheetDialog.RESULT_KEY)
        }
        // The sheet hands its uploaded attachments back when it closes; they go with the next message.
        AttachmentsBottomSheetDialog.listen(this) { added ->
            viewModel.pendingAttachments.value = viewModel.pendingAttachments.value.orEmpty() + added
        }
    }

    override fun setupObservers() {
        viewModel.messagesResult.observe(viewLifecycleOwner) { messagesAdapter.submitList(it) }
        viewModel.filteredRecipients.observe(viewLifecycleOwner, LiveDataObserver(12, this))
        viewModel.pendingAttachmentItems.observe(viewLifecycleOwner, FragmentEventObserver(11, this))
        // A removed flag reloads the messages.
        viewModel.resolutionEvents.observe(viewLifecycleOwner) {
            if (it == MessagesThreadViewModel.ResolutionState.Resolved) viewModel.dispatchAction(MessagesThreadViewModel.ThreadAction.RefreshAction)
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.eventFlow.collect { event ->
                if (event is ViewEvent.CopyMessage) copyToClipboard(event.message.text)
            }
        }
    }

    override fun loadData() {
        if (threadId.isNotEmpty()) {
            binding.senderBox.text = viewModel.draftOf(threadId)
            viewModel.selectThread(ThreadUI(threadId))
        } else viewModel.searchRecipients(binding.etRecipientSearch.text.toString())
    }

    override fun onDestroyView() {
        viewModel.messageText.value = binding.senderBox.text
        super.onDestroyView()
    }

    fun onMessageClicked(message: MessageUI) {
        if (message.flagged) {
            RemoveMessageFlagBottomSheetDialog().also { it.viewModel = viewModel; it.messageId = message.id }
                .show(childFragmentManager, RemoveMessageFlagBottomSheetDialog::class.java.name)
        }
        if (message.isOwnMessage && message.status == STATUS_FAILED) {
            MessageFailedBottomSheetDialog(
                onResendSelected = ResendMessageAction(this, message),
                onDeleteMessageSelected = {
                    threadViewModel.dispatchAction(MessagesThreadViewModel.ThreadAction.DeleteAction(message))
                }
            ).show(childFragmentManager, MessageFailedBottomSheetDialog::class.java.name)
        }
    }

    fun showMessageOptions(message: MessageUI) {
        MessageOptionsBottomSheetDialog(
            isOwnMessage = message.isOwnMessage,
            canDelete = message.isOwnMessage,
            canResend = message.isOwnMessage && message.status == STATUS_FAILED,
            onOptionSelected = MessageOptionHandler(this, message),
            onReportSelected = {
                findNavController().navigate(
                    R.id.reportMessageFragment,
                    ReportArgs(message, ThreadUI(threadId)).toBundle()
                )
            }
        ).show(childFragmentManager, MessageOptionsBottomSheetDialog::class.java.name)
    }

    /**
     * The new message is stored as sending (status 1) and then sent by MessageThreadWorker.
     */
    private fun send(text: String) {
        val picked = recipient
        if (threadId.isEmpty() && picked != null) return viewModel.startThread(picked.id) { send(text) }
        val info = viewModel.roomsInfo
        val createdAt = SimpleDateFormat(dateFormats().serverFormat, Locale.US)
            .apply { timeZone = TimeZone.getTimeZone("UTC") }
            .format(Date())
        val message = MessageUI(
            id = GuidGenerator.generate(),
            threadId = threadId,
            text = text,
            createdAt = createdAt,
            senderId = info.userId,
            senderPersonId = info.personId,
            senderFirstName = info.firstName,
            senderLastName = info.lastName,
            status = 1,
            isOwnMessage = true,
            attachments = viewModel.pendingAttachments.value.orEmpty()
        )
        viewModel.pendingAttachments.value = emptyList()
        viewModel.queueMessage(message) { ResultObserver(SEND_MESSAGE, this).onChanged(message.id) }
    }

    override fun onAttachmentClick(attachment: Attachment) = openViewer(this, viewModel.attachmentItems.value.orEmpty(), attachment)

    // The options of a message's attachment: open it, or save it into a file the user picks.
    override fun onAttachmentAction(attachment: Attachment) {
        AttachmentOptionsBottomSheetDialog { option ->
            if (option == 0) onAttachmentClick(attachment)
            if (option == 1) {
                downloadTarget = attachment
                createDocument.launch(AttachmentDownloader.saveAsIntent(attachment))
            }
        }.show(childFragmentManager, AttachmentOptionsBottomSheetDialog::class.java.name)
    }

    private fun copyToClipboard(text: String) {
        val clipboard = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText(text, text))
        showMessage(R.string.message_copied)
    }

    companion object {
        const val ARG_THREAD_ID = "threadId"

        /** Shows [attachment] among the thread's [attachments] in the attachment viewer. */
        fun openViewer(fragment: Fragment, attachments: List<Attachment>, attachment: Attachment) = fragment.findNavController().navigate(
            R.id.attachment_graph,
            bundleOf("attachments" to attachments.toTypedArray(), "position" to attachments.indexOf(attachment).coerceAtLeast(0))
        )
        private const val STATUS_FAILED = 2
        private const val SEND_MESSAGE = 100
        private const val DOWNLOAD_RESULT = 1
    }
}
