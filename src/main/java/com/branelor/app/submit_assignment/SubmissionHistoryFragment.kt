/*
 * Shows an assignment's submission history as a vertical list. setupViews attaches a
 * SubmissionHistoryAdapter to the RecyclerView. loadData asks SubmissionDetailsViewModel to load
 * the history for the "assignmentId" argument. setupObservers hands the view model's history
 * LiveData to a FeedObserver bound to this fragment.
 */
package com.branelor.app.submit_assignment

import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.feed.ui.FeedObserver
import app.ui.NavigationViewModel
import com.branelor.core_ui.BaseFragmentVM
import com.branelor.juniata.R
import com.branelor.juniata.databinding.SubmissionHistoryBinding
import submitassignment.SubmissionDetailsViewModel

/** The history of an assignment's submissions (turned in, returned), one two-line row each. */
class SubmissionHistoryFragment : BaseFragmentVM<SubmissionHistoryBinding>() {

    val adapter = SubmissionHistoryAdapter()

    /**
     * viewModelFactory comes from BaseFragmentVM, and the model is scoped to this fragment.
     */
    private val viewModel: SubmissionDetailsViewModel by viewModels { viewModelFactory }

    override fun getLayoutId(): Int = R.layout.submission_history

    override fun getBindingViewModel(): NavigationViewModel = viewModel

    override fun setupViews() {
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
    }

    override fun setupObservers() {
        // The observer is tied to viewLifecycleOwner, so updates stop when the view is destroyed
        // and the observer is not added twice when the view is recreated.
        viewModel.history.observe(viewLifecycleOwner, FeedObserver(4, this))
    }

    override fun loadData() {
        // requireArguments throws if the fragment has no arguments, and a missing "assignmentId"
        // becomes the empty string rather than null.
        viewModel.loadHistory(requireArguments().getString("assignmentId").orEmpty())
    }
}
