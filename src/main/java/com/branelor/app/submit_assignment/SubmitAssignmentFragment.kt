/*
 * Lets the user turn in an assignment with a note and attached files. The assignment named by the
 * "assignmentId" argument is loaded into SubmitAssignmentViewModel. The submit button passes the
 * sender box's text to turnIn, and files added in the attachments sheet reach the view model
 * through addAttachments. The view model's LiveData drive the title, the attachment list and the
 * handling of the result. On a success event the fragment shows the submission time and opens that
 * submission, or shows a not-turned-in message when the view model holds no submission.
 */
package com.branelor.app.submit_assignment

import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.feed.ui.FeedObserver
import app.main.listeners.FragmentEventObserver
import app.submitassignment.SubmitAssignmentViewModel
import app.ui.NavigationViewModel
import app.ui.listeners.ClickHandler
import app.ui.observers.LiveDataObserver
import events.EventObserver
import com.branelor.attachments.AttachmentsBottomSheetDialog
import com.branelor.attachments.provider.domain.AttachmentType
import com.branelor.core_ui.BaseFragmentVM
import com.branelor.juniata.R
import com.branelor.juniata.databinding.SubmitAssignmentBinding

/** Turns in (or resubmits, or marks as done) an assignment, with a note to its teacher. */
class SubmitAssignmentFragment : BaseFragmentVM<SubmitAssignmentBinding>() {

    val submitViewModel: SubmitAssignmentViewModel by viewModels { viewModelFactory }

    /**
     * This is an alias: both names return the same view model instance.
     */
    val viewModel: SubmitAssignmentViewModel
        get() = submitViewModel

    override fun getLayoutId(): Int = R.layout.submit_assignment

    override fun getBindingViewModel(): NavigationViewModel = submitViewModel

    override fun setupViews() {
        binding.closeButton.setOnClickListener(ClickHandler(ClickHandler.SUBMIT_ASSIGNMENT_FRAGMENT_ID, this))
        // The text is read at click time, so the latest typed note is sent, and an empty field
        // sends an empty string.
        binding.submitButton.setOnClickListener { submitViewModel.turnIn(binding.submitSenderBox.messageField.text.toString()) }
        // The sheet is shown on childFragmentManager because listen registers on this fragment's
        // childFragmentManager. If the sheet were shown on another manager, its result would never
        // reach the listener.
        binding.addFilesButton.setOnClickListener { AttachmentsBottomSheetDialog().show(childFragmentManager, AttachmentsBottomSheetDialog.RESULT_KEY) }
        // The sheet hands its uploaded files back when it closes; the turn-in sends their ids, so its links stay out.
        AttachmentsBottomSheetDialog.listen(this) { added -> submitViewModel.addAttachments(added.filter { it.type != AttachmentType.LINK }) }
    }

    override fun loadData() {
        submitViewModel.loadAssignment(requireArguments().getString("assignmentId").orEmpty())
    }

    override fun setupObservers() {
        submitViewModel.assignment.observe(viewLifecycleOwner, FragmentEventObserver(1, this))
        submitViewModel.uiState.observe(viewLifecycleOwner, FeedObserver(5, this))
        submitViewModel.title.observe(viewLifecycleOwner) { binding.assignmentTitle.text = it }
        submitViewModel.attachments.observe(viewLifecycleOwner) { binding.attachmentsView.setAttachments(it) }
        submitViewModel.submissionResult.observe(viewLifecycleOwner, LiveDataObserver(this, 3))
        // A failed turn-in shows its message from LiveDataObserver kind 3 instead.
        submitViewModel.successEvent.observe(viewLifecycleOwner, EventObserver {
            // The submission is read from the view model when the event fires; it is not carried
            // by the event. A null value means there is nothing to open.
            val done = submitViewModel.submission.value
            showMessage(if (done != null) getString(R.string.assignment_turned_in, done.submittedAt) else getString(R.string.assignment_not_turned_in))
            if (done != null) submitViewModel.openSubmission(done)
        })
    }

    /** Leaves the submit screen. */
    fun exitSubmission() {
        findNavController().navigateUp()
    }
}
