/*
 * Screen for reporting one message: the user picks a reason from a radio group, may type a note,
 * and submits. Reason and message id are kept in a ReportDraft, and note length is pushed to the
 * view model on every edit. Success navigates back, while failures and snackbar messages are shown
 * on screen.
 */
package com.branelor.rooms.message_thread.ui

import android.graphics.Color
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.View
import reports.reportReason
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.branelor.core_ui.BaseFragmentVM
import com.branelor.juniata.R
import app.ui.NavigationViewModel
import com.branelor.juniata.databinding.FragmentReportMessageBinding
import app.messagethread.MessagesThreadViewModel
import messages.ReportArgs
import reports.ReportDraft

class ReportMessageFragment : BaseFragmentVM<FragmentReportMessageBinding>() {

    /**
     * Lazy navigation arguments; the message is read through value.
     */
    val reportArgs = navArgs<ReportArgs>()

    val reportViewModel: MessagesThreadViewModel by viewModels { viewModelFactory }

    var reportDraft = ReportDraft()

    /**
     * Another name for the same view model instance, not a separate one.
     */
    val sharedViewModel: MessagesThreadViewModel get() = reportViewModel

    override fun getBindingViewModel() = reportViewModel
    override fun getLayoutId(): Int = R.layout.fragment_report_message

    override fun onResume() {
        super.onResume()
        binding.root.requestLayout()
    }

    override fun setupViews() {
        val string = SpannableString(getString(R.string.report_reason))
        // Colours the single character at index 18 of the report_reason text red; setSpan throws
        // if the text is shorter than 19 characters.
        string.setSpan(ForegroundColorSpan(Color.RED), 18, 19, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.tvReportReason.text = string

        // The reason position is 1-based, so the third radio button gives 3.
        binding.rgReasons.setOnCheckedChangeListener { group, checkedId ->
            onReasonSelected(group.indexOfChild(group.findViewById<View>(checkedId)) + 1)
        }

        binding.etReport.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                s?.let {
                    updateCharCounter(it.length)
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        binding.btnReport.setOnClickListener {
            val reasonText = binding.etReport.text

            // An empty note field is sent as a null note.
            reportViewModel.performReportCall(
                messageId = reportArgs.value.message.id,
                reason = reportDraft.reason,
                note = reasonText?.takeIf { reason -> reason.isNotEmpty() }?.toString()
            )
        }

        // A successful report closes this screen.
        reportViewModel.reportSuccess.observe(viewLifecycleOwner) {
            findNavController().navigateUp()
        }

        reportViewModel.reportFailure.observe(viewLifecycleOwner) {
            showMessage(it)
        }

        reportViewModel.snackbarMessage.observe(viewLifecycleOwner) {
            showMessage(it)
        }

        binding.toolbar.setNavigationOnClickListener {
            findNavController().navigateUp()
        }

        // Runs after the listeners are set, so the draft always holds the message id from the
        // arguments.
        reportDraft.messageId = reportArgs.value.message.id
    }

    /**
     * Stores the mapped reason, marks a reason as chosen, and refreshes the counter so the view
     * model sees the current note length.
     */
    fun onReasonSelected(position: Int) {
        reportDraft.reason = reportReason(position)
        reportViewModel.isReasonSelected.value = true

        binding.etReport.text?.let { updateCharCounter(it.length) }
    }

    fun updateCharCounter(data: Int) {
        // Fills the char_counter format with the current length and MAX_NOTE_LENGTH, then reports
        // the length to the view model.
        binding.tvCharCounter.text =
            String.format(getString(R.string.char_counter), data, MessagesThreadViewModel.MAX_NOTE_LENGTH)
        reportViewModel.updateOptionalNote(data)
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
