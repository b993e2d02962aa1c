package com.branelor.app.submit_assignment

import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.submitassignment.SubmitAssignmentViewModel
import app.submitassignment.SubmitViewModel
import app.ui.NavigationViewModel
import app.ui.listeners2.ClickHandler
import com.branelor.core_ui.BaseFragmentVM
import com.branelor.juniata.R
import com.branelor.juniata.databinding.ViewAssignmentBinding

/** An assignment with its details and attachments. */
class ViewAssignmentFragment : BaseFragmentVM<ViewAssignmentBinding>() {

    val assignmentViewModel: SubmitAssignmentViewModel by viewModels { viewModelFactory }

    /** Handles the submission upload's result (handleSuccess, handleFailure). */
    val viewModel: SubmitViewModel by viewModels { viewModelFactory }

    val adapter = AssignmentItemsAdapter()

    override fun getLayoutId(): Int = R.layout.view_assignment

    override fun getBindingViewModel(): NavigationViewModel = assignmentViewModel

    override fun setupViews() {
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        binding.submitButton.setOnClickListener(ClickHandler(2, this))
    }

    fun submit(): Unit = TODO()
}
