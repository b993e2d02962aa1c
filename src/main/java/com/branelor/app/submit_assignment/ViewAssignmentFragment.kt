/*
 * Shows one assignment's items in a list, opens attached files on tap, and leads on to the submit
 * screen. The assignment named by the "assignmentId" argument is loaded into
 * SubmitAssignmentViewModel, and that model's items and loadError LiveData are observed through
 * listener classes bound to this fragment. submit navigates with this fragment's own arguments, so
 * the same assignmentId is passed on.
 */
package com.branelor.app.submit_assignment

import android.content.Intent
import android.net.Uri
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.main.listeners.FragmentEventObserver
import app.main.listeners.FragmentUiObserver
import app.main.listeners.ResultObserver
import app.submitassignment.SubmitAssignmentViewModel
import app.submitassignment.SubmitViewModel
import app.ui.NavigationViewModel
import app.ui.handlers.ClickHandler
import assignments.AssignmentFileDTO
import com.branelor.core_ui.BaseFragmentVM
import com.branelor.juniata.R
import com.branelor.juniata.databinding.ViewAssignmentBinding

/** An assignment with its details and attachments; its "assignmentId" argument names it. */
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
        // Only AssignmentFileDTO items react to a tap; their url is opened with ACTION_VIEW, and a
        // tap on any other item does nothing.
        adapter.onItemClick = { item ->
            if (item is AssignmentFileDTO) startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(item.url)))
        }
        // Leaving asks first when there are unsaved changes (ResultObserver kind 2).
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // The callback is enabled from the start, so Back is always intercepted here. A
                // null hasUnsavedChanges counts as false.
                ResultObserver(2, this@ViewAssignmentFragment).onChanged(assignmentViewModel.hasUnsavedChanges.value == true)
            }
        })
    }

    override fun setupObservers() {
        assignmentViewModel.items.observe(viewLifecycleOwner, FragmentUiObserver(2, this))
        assignmentViewModel.loadError.observe(viewLifecycleOwner, FragmentEventObserver(2, this))
    }

    override fun loadData() {
        assignmentViewModel.loadAssignment(requireArguments().getString("assignmentId").orEmpty())
    }

    /** Opens the submit screen for this assignment. */
    fun submit() {
        // The arguments Bundle is forwarded as it is, so the submit screen reads the same
        // "assignmentId".
        findNavController().navigate(R.id.submitAssignmentFragment, arguments)
    }
}
