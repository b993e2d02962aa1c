/*
 * Shows the filters from the arguments as a FiltersView, checks the one whose id equals
 * "selected_filter_id", and reports the final choice when Done is tapped. Clear sends a value
 * through the view model's resetEvent, which a LiveDataObserver for this fragment observes. The
 * Done listener is attached in onStart. done() reads the checked id from the FiltersView, reports
 * it, then dismisses.
 */
package com.branelor.app.filters

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.ui.observers.DialogShowListener
import app.ui.observers.LiveDataObserver
import com.branelor.juniata.R
import com.branelor.juniata.databinding.FiltersBottomSheetBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import filter.FilterItem

/** Picks one filter of the "filters" argument; Done reports it, or that none is picked. */
class FiltersBottomSheetDialog : BottomSheetDialogFragment() {

    lateinit var binding: FiltersBottomSheetBinding
    var onFilterSelected: (Long) -> Unit = {}
    var onNoFilterSelected: () -> Unit = {}

    /**
     * Constructed directly rather than through a ViewModelProvider, so it lives exactly as long as
     * this fragment instance.
     */
    val viewModel = FiltersViewModel()

    class FiltersViewModel : ViewModel() {
        /** Any value clears the checked filter. */
        val resetEvent = MutableLiveData<Unit>()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog.setOnShowListener(DialogShowListener(dialog, this, 0))
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FiltersBottomSheetBinding.inflate(inflater, container, false)
        // A missing "filters" argument gives an empty list. A missing selected id defaults to -1,
        // which checks no filter unless one has id -1.
        @Suppress("UNCHECKED_CAST")
        val filters = (requireArguments().getSerializable("filters") as Array<FilterItem>?).orEmpty().toList()
        binding.filtersContent.filtersView.setFilters(filters, requireArguments().getLong("selected_filter_id", -1L))
        binding.clearButton.setOnClickListener { viewModel.resetEvent.value = Unit }
        viewModel.resetEvent.observe(this, LiveDataObserver(this, 0))
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // The Done button is added when the sheet shows (DialogShowListener), after this call.
        dialog?.window?.decorView?.post { dialog?.findViewById<View>(R.id.done_button)?.setOnClickListener { done() } }
    }

    private fun done() {
        val selectedId = binding.filtersContent.filtersView.selectedId
        // Example: with no radio button checked the id is -1, so onNoFilterSelected runs; a
        // checked filter with id 5 calls onFilterSelected(5).
        if (selectedId >= 0) onFilterSelected(selectedId) else onNoFilterSelected()
        dismiss()
    }
}
