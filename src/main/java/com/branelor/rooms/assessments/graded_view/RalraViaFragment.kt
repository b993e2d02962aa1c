/*
 * Shows one graded assessment, with the toolbar title and points line taken from the navigation
 * arguments and the questions from the view model. loadData collects the repository's graded
 * assessment flow in the view model's scope and passes each emission to InitWithAssessmentIdJob.
 * The view model's LiveData then feed the adapter, the progress bar and the error messages.
 */
package com.branelor.rooms.assessments.graded_view

import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.ui.NavigationViewModel
import com.branelor.core_ui.BaseFragmentVM
import com.branelor.juniata.R
import com.branelor.juniata.databinding.RalraViaFragmentBinding
import events.EventObserver
import kotlinx.coroutines.launch
import ralravia.InitWithAssessmentIdJob
import ralravia.RalraViaFragmentArgs
import ralravia.RalraViaViewModel

/**
 * A graded assessment: the points over the maximum, then each question with its result.
 */
class RalraViaFragment : BaseFragmentVM<RalraViaFragmentBinding>() {

    private val args: RalraViaFragmentArgs by navArgs()

    val viewModel: RalraViaViewModel by viewModels { viewModelFactory }

    private val adapter = GradedQuestionsAdapter()

    override fun getLayoutId(): Int = R.layout.ralra_via_fragment

    override fun getBindingViewModel(): NavigationViewModel = viewModel

    override fun setupViews() {
        binding.toolbar.title = args.title
        binding.toolbar.setNavigationOnClickListener { findNavController().navigateUp() }
        // The points line uses the same format string as each question's score, filled from the
        // arguments.
        binding.tvPoints.text = getString(R.string.graded_points, args.points, args.maxPoints)
        binding.recyclerView.adapter = adapter
    }

    override fun setupObservers() {
        viewModel.assessmentLive.observe(viewLifecycleOwner) { adapter.submitList(it) }
        viewModel.isLoadingLive.observe(viewLifecycleOwner) {
            binding.progressBar.visibility = if (it == true) View.VISIBLE else View.GONE
        }
        viewModel.errorMessageLive.observe(viewLifecycleOwner, EventObserver { showMessage(it) })
    }

    /**
     * Loads the graded questions once per view model.
     */
    override fun loadData() {
        // A non-empty list means the questions are already loaded, for example after the view is
        // recreated with the same view model, so a second collection is not started.
        if (viewModel.assessmentLive.value.isNullOrEmpty()) {
            val job = InitWithAssessmentIdJob(viewModel)
            // The collection runs in viewModelScope rather than the view's lifecycle, so it lasts
            // until the view model is cleared.
            viewModel.viewModelScope.launch {
                viewModel.repository.fetchGradedAssessment(args.assessmentId).collect { job(it) }
            }
        }
    }
}
