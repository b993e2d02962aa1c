/*
 * Shows a student's notes. Once the view is started, it sets the shared BehaviorViewModel state to
 * Loading, asks the view model to load notes, and then collects its state flow. Each collected
 * state switches the screen between a progress loader, the note list and an empty message. The
 * note adapter is built lazily around the same view model and is attached to the recycler view in
 * initAdapter.
 */
package com.branelor.pbis.behavior

import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DefaultItemAnimator
import app.ui.NavigationViewModel
import behavior.ui.BehaviorViewModel
import behavior.ui.NoteListAdapter
import com.branelor.core_ui.BaseFragmentVM
import com.branelor.juniata.R
import com.branelor.juniata.databinding.FragmentStudentNotesBinding
import kotlinx.coroutines.flow.update

class StudentNotesFragment : BaseFragmentVM<FragmentStudentNotesBinding>() {

    /**
     * Built with the inherited viewModelFactory, and also handed to the base class as its
     * navigation view model.
     */
    private val viewModel: BehaviorViewModel by viewModels(factoryProducer = { viewModelFactory })
    /**
     * The adapter is created on first use, from the same view model instance this fragment
     * observes.
     */
    private val adapter: NoteListAdapter by lazy { NoteListAdapter(viewModel) }

    override fun getBindingViewModel(): NavigationViewModel = viewModel

    override fun getLayoutId(): Int = R.layout.student_notes_fragment

    override fun setupViews() {
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // The status is set to Loading before the load call, so the first collected state
            // shows the loader rather than whatever status was there before.
            viewModel.mutableState.update { it.copy(status = BehaviorViewModel.Status.Loading) }
            viewModel.loadStudentNotes()
            viewModel.stateFlow.collect {
                // Statuses other than Loading and NotesLoaded leave every view as it is.
                when (it.status) {
                    BehaviorViewModel.Status.Loading -> {
                        binding.noteListRecyclerview.visibility = View.GONE
                        binding.pbLoader.visibility = View.VISIBLE
                    }
                    BehaviorViewModel.Status.NotesLoaded -> {
                        binding.noteListRecyclerview.visibility = View.VISIBLE
                        binding.pbLoader.visibility = View.GONE
                        // An empty notes list hides the recycler view and shows the empty message,
                        // and nothing is sent to the adapter.
                        if (it.notes.isEmpty()) {
                            binding.noteListRecyclerview.visibility = View.GONE
                            binding.empty.visibility = View.VISIBLE
                        } else {
                            binding.noteListRecyclerview.visibility = View.VISIBLE
                            binding.empty.visibility = View.GONE
                            adapter.submitList(it.notes)
                        }
                    }
                    else -> Unit
                }
            }
        }
    }

    override fun initAdapter() {
        binding.run {
            noteListRecyclerview.adapter = adapter
            noteListRecyclerview.itemAnimator = DefaultItemAnimator()
        }
    }
}
