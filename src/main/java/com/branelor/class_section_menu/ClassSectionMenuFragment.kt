/*
 * Shows the class section menu as a list bound to ClassSectionMenuViewModel through
 * ClassSectionMenuAdapter. Item changes go to a FragmentObserver. Back-navigation events both
 * close the current screen and open a new destination. Every observer is tied to
 * viewLifecycleOwner, so subscriptions end with the view.
 */
package com.branelor.class_section_menu

import android.os.Bundle
import androidx.fragment.app.viewModels
import com.branelor.app.main.activity.MainActivity
import com.branelor.core_ui.BaseFragmentVM
import com.branelor.juniata.R
import events.EventObserver
import fragmentlisteners.FragmentObserver
import app.ui.NavigationViewModel
import sectionmenu.ClassSectionMenuAdapter
import sectionmenu.ClassSectionMenuViewModel
import com.branelor.juniata.databinding.ClassSectionMenuFragmentBinding

class ClassSectionMenuFragment :
    BaseFragmentVM<ClassSectionMenuFragmentBinding>() {

    /**
     * Created lazily on first access with the injected viewModelFactory, which must therefore be
     * injected before this property is first read.
     */
    private val viewModel: ClassSectionMenuViewModel by viewModels { viewModelFactory }
    /**
     * Assigned in initAdapter; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var adapter: ClassSectionMenuAdapter

    override fun getBindingViewModel(): NavigationViewModel = viewModel

    override fun initAdapter() {
        adapter = ClassSectionMenuAdapter(viewModel)
    }

    override fun setupObservers() {
        viewModel.items.observe(viewLifecycleOwner, FragmentObserver(FragmentObserver.CLASS_SECTION_MENU, this))

        // Uses the adapter, so initAdapter must already have run.
        binding.recyclerView.let {
            it.adapter = adapter
        }

        // Each event closes this screen through onBackPressed and then navigates to the
        // destination it carries. The payload must be a Pair of an Int destination id and a
        // Bundle, or the casts throw ClassCastException.
        viewModel.navigateBack.observe(viewLifecycleOwner, EventObserver {
            val activity = requireActivity() as MainActivity
            activity.onBackPressed()
            val (destination, args) = it as Pair<*, *>
            activity.navController.navigate(destination as Int, args as Bundle)
        })
    }

    override fun getLayoutId(): Int = R.layout.class_section_menu_fragment
    override fun bindViewModel() {
        binding.setViewModel(viewModel)
    }
}
