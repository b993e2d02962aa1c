package com.branelor.app.submit_assignment

import androidx.recyclerview.widget.LinearLayoutManager
import com.branelor.core_ui.BaseFragment
import com.branelor.juniata.R
import com.branelor.juniata.databinding.SubmissionHistoryBinding

/** The history of an assignment's submissions (turned in, returned), one two-line row each. */
class SubmissionHistoryFragment : BaseFragment<SubmissionHistoryBinding>() {

    val adapter = SubmissionHistoryAdapter()

    override fun getLayoutId(): Int = R.layout.submission_history

    override fun setupViews() {
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
    }

    // TODO: the history's source (FeedObserver kind 4 feeds the adapter) comes with the submission job.
}
