/*
 * The classes menu fragment lists the classes from ClassesMenuViewModel. Tapping a class selects
 * it and then closes the menu with the back action, like the close button does. A ward button
 * shows the selected ward's name. The base fragment runs the adapter, view and observer setup
 * steps that are overridden here.
 */
package com.branelor.app.classes_menu

import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.NavigationViewModel
import app.ui.listeners.ClassesMenuViewModel
import app.ui.listeners.ClickHandler
import app.ui.listeners.ObserverHandler
import com.branelor.core_ui.BaseFragmentVM
import com.branelor.juniata.R
import com.branelor.juniata.databinding.ClassesMenuFragmentBinding

/** The classes menu (a side menu of MainActivity). */
class ClassesMenuFragment : BaseFragmentVM<ClassesMenuFragmentBinding>() {

    /**
     * The view model comes from the base fragment's viewModelFactory.
     */
    val viewModel: ClassesMenuViewModel by viewModels { viewModelFactory }

    lateinit var adapter: ClassesMenuAdapter

    override fun getLayoutId(): Int = R.layout.classes_menu_fragment

    override fun getBindingViewModel(): NavigationViewModel = viewModel

    /**
     * setupViews reads adapter, so this must have run first or the lateinit throws.
     */
    override fun initAdapter() {
        adapter = ClassesMenuAdapter { classModel ->
            viewModel.selectClass(classModel)
            // The class is selected before the menu closes, so the screen underneath already has
            // the new class.
            requireActivity().onBackPressed()
        }
    }

    override fun setupViews() {
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        binding.closeButton.setOnClickListener { requireActivity().onBackPressed() }
        binding.wardButton.setOnClickListener(ClickHandler(ClickHandler.CLASSES_MENU_FRAGMENT_ID, this))
    }

    override fun setupObservers() {
        // Class list updates go to ObserverHandler with this fragment's id.
        viewModel.classes.observe(viewLifecycleOwner, ObserverHandler(ObserverHandler.CLASSES_MENU_FRAGMENT_ID, this))
        viewModel.selectedWard.observe(viewLifecycleOwner) { ward ->
            binding.wardButton.text = ward?.name
            // The button hides when there is no ward, or when the ward has no id; a null ward also
            // clears its text.
            binding.wardButton.visibility = if (ward?.id == null) View.GONE else View.VISIBLE
        }
    }
}
