/*
 * Screen for one v2 form taken from the navigation arguments, showing its questions, its
 * attachments and a submit button, all fed by FormV2DetailsViewModel. bindViewModel hands the
 * argument form to both the view model and the layout. Each questions update rebinds the form and
 * redraws the question list. Required-question state, submit state and navigation events go to
 * shared observer classes.
 */
package com.branelor.media.forms_v2.details

import android.annotation.SuppressLint
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.attachments.AttachmentListener
import app.attachments.ObserverDispatcher
import app.forms2.QuestionRowsAdapter
import app.ui.handlers.LiveDataObserver
import attachmentviews.AttachmentsAdapter
import com.branelor.attachments.provider.domain.Attachment
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import app.documents.FragmentClickListener
import app.forms2.FormV2DetailsFragmentArgs
import app.forms2.FormV2DetailsViewModel
import com.branelor.core_ui.BaseFragmentVM
import com.branelor.juniata.R
import com.branelor.juniata.databinding.FormV2DetailsBinding

/**
 * A form (v2) with its questions; the footer links to the privacy policy.
 */
class FormV2DetailsFragment : BaseFragmentVM<FormV2DetailsBinding>(), AttachmentListener {

    private val args by navArgs<FormV2DetailsFragmentArgs>()

    val formViewModel by viewModels<FormV2DetailsViewModel>(
        ownerProducer = { this },
        factoryProducer = { viewModelFactory }
    )

    lateinit var individualFormAdapter: RecyclerView.Adapter<*>

    override fun getBindingViewModel() = formViewModel

    override fun getLayoutId() = R.layout.form_v2_details_fragment

    override fun bindViewModel() {
        formViewModel.form = args.form
        binding.form = args.form
    }

    /**
     * This adapter is created with the fragment, not the view, so it outlives a view recreation
     * and is reattached to the new list in setupViews.
     */
    private val attachmentsAdapter = AttachmentsAdapter(this)

    override fun setupViews() {
        binding.privacyPolicy.setOnClickListener(FragmentClickListener(1, this))
        individualFormAdapter = QuestionRowsAdapter(formViewModel)
        binding.questionsList.adapter = individualFormAdapter
        binding.formAttachments.adapter = attachmentsAdapter
        binding.submitButton.setOnClickListener { formViewModel.submit() }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun setupObservers() {
        // The layout is rebound to the view model's form rather than the argument. This update
        // gives no item positions, so the adapter redraws every row.
        formViewModel.questionsLive.observe(viewLifecycleOwner) {
            binding.form = formViewModel.form
            individualFormAdapter.notifyDataSetChanged()
        }
        formViewModel.attachments.observe(viewLifecycleOwner) { attachmentsAdapter.submitList(it) }
        formViewModel.requiredQuestionsStateLive.observe(viewLifecycleOwner, ObserverDispatcher(7, this))
        // Scrolls the questions list to the position carried in the event's content.
        formViewModel.requiredQuestionsLive.observe(viewLifecycleOwner) { binding.questionsList.scrollToPosition(it.peekContent().index) }
        formViewModel.submitStateLive.observe(viewLifecycleOwner, LiveDataObserver(9, this))
        formViewModel.navigationEventsLive.observe(viewLifecycleOwner, app.ui.observers.LiveDataObserver(this, 10))
    }

    override fun loadData() {
        formViewModel.load()
    }

    /** Opens an attached file in the attachment viewer. */
    override fun onAttachmentClick(attachment: Attachment) {
        // The attachment goes alone into a one-element array at position 0, so the viewer opens
        // just this file.
        findNavController().navigate(R.id.attachment_graph, bundleOf("attachments" to arrayOf(attachment), "position" to 0))
    }

    /**
     * An attachment's action opens it the same way a tap does.
     */
    override fun onAttachmentAction(attachment: Attachment) = onAttachmentClick(attachment)
}
