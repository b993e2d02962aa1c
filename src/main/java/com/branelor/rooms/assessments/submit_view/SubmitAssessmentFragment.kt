/*
 * Runs the screen for answering one assessment: it loads the assessment named by the navigation
 * arguments, shows its answers in a list and turns events from SubmitAssessmentViewModel into
 * scrolls, snackbars and dialogs. The back button is routed to the view model's onSubmitClicked,
 * which decides which event comes next. Three dialogs answer through fragment results on the
 * parent fragment manager. SaveAndExitDialog's CONFIRM and SubmitAssessmentDialog's SUBMIT both
 * call submitAnswers, differing only in whether a progress spinner is shown. UnableToSaveDialog's
 * EXIT emits noChanges, which disables the back callback and lets the activity go back.
 */
package com.branelor.rooms.assessments.submit_view

import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import com.branelor.core_ui.BaseFragmentVM
import com.branelor.juniata.R
import com.branelor.juniata.databinding.SubmitAssessmentBinding
import common.Event
import events.EventObserver
import rooms.assessments.submit.SubmitAssessmentAdapter
import submit.SubmitAssessmentFragmentArgs
import rooms.assessments.submit.SubmitAssessmentViewModel
import app.ui.NavigationViewModel
import ui.showSnackbar
import ui.showSnackbarRes

class SubmitAssessmentFragment : BaseFragmentVM<SubmitAssessmentBinding>() {

    private val navArgs by navArgs<SubmitAssessmentFragmentArgs>()
    /**
     * Scoped to this fragment and built by viewModelFactory.
     */
    private val submitViewModel by viewModels<SubmitAssessmentViewModel> { viewModelFactory }

    /**
     * The adapter is created on first use in setupViews, with submitViewModel passed to it.
     */
    val adapterLazy = lazy {
        SubmitAssessmentAdapter(submitViewModel)
    }
    private val adapter by adapterLazy

    /**
     * Enabled from creation, so each back press calls onSubmitClicked instead of leaving, until
     * the noChanges event turns it off.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            submitViewModel.onSubmitClicked()
        }
    }

    override fun getBindingViewModel(): NavigationViewModel = submitViewModel

    override fun getLayoutId(): Int = R.layout.submit_assessment_fragment

    override fun loadData() {
        submitViewModel.fetchAssessment(navArgs.assessmentId)
    }

    override fun setupViews() {
        binding.args = navArgs.assessmentName
        binding.recyclerView.adapter = adapter
        submitViewModel.answers.observe(viewLifecycleOwner) { adapter.submitList(it) }

        submitViewModel.position.observe(viewLifecycleOwner, EventObserver {
            // The scroll to the emitted position runs 100 ms later, posted on the list view
            // itself.
            binding.recyclerView.postDelayed({ binding.recyclerView.smoothScrollToPosition(it) }, 100)
        })
        submitViewModel.errorMessage.observe(viewLifecycleOwner, EventObserver {
            binding.root.showSnackbar(it, isError = true)
        })
        submitViewModel.submitted.observe(viewLifecycleOwner, EventObserver {
            binding.root.showSnackbarRes(R.string.the_answers_were_submitted_with_success)
        })
        submitViewModel.noChanges.observe(viewLifecycleOwner, EventObserver {
            // Disable the callback so the activity handles this back press itself
            backPressedCallback.isEnabled = false
            requireActivity().onBackPressed()
        })
        submitViewModel.confirmSubmit.observe(viewLifecycleOwner, EventObserver {
            SaveAndExitDialog().show(parentFragmentManager, SaveAndExitDialog::class.java.name)
        })
        // Unlike the SUBMIT result below, the save-and-exit confirmation submits without the
        // progress spinner.
        parentFragmentManager.setFragmentResultListener(SaveAndExitDialog.CONFIRM, viewLifecycleOwner) { _, _ ->
            submitViewModel.submitAnswers(shouldShowProgressSpinner = false)
        }
        submitViewModel.navigation.observe(viewLifecycleOwner, EventObserver {
            // The dialog gets the answered and total counts carried by the navigation event.
            SubmitAssessmentDialog(
                answered = it.answered,
                total = it.total
            ).show(parentFragmentManager, SubmitAssessmentDialog::class.java.name)
        })
        parentFragmentManager.setFragmentResultListener(SubmitAssessmentDialog.SUBMIT, viewLifecycleOwner) { _, _ ->
            submitViewModel.submitAnswers(shouldShowProgressSpinner = true)
        }
        submitViewModel.unansweredWarning.observe(viewLifecycleOwner, EventObserver {
            UnableToSaveDialog().show(parentFragmentManager, UnableToSaveDialog::class.java.name)
        })
        // Exit reuses the noChanges path above, leaving the screen without saving. Set with each
        // view, so a dialog that the fragment manager restored reaches it too.
        parentFragmentManager.setFragmentResultListener(UnableToSaveDialog.EXIT, viewLifecycleOwner) { _, _ ->
            submitViewModel.mutableNoChanges.value = Event(Any())
        }

        // Added last and bound to the view lifecycle, so the callback is removed with the view and
        // added again for the next one.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressedCallback)
    }

    override fun bindViewModel() {
        binding.viewModel = submitViewModel
    }
}
