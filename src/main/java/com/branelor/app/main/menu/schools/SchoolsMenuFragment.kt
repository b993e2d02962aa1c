/*
 * Shows the schools in a list, with a close button and a subscribe button that has a hint above
 * it. A LiveDataObserver observes the schools list. A selected school closes the menu by pressing
 * back. The hint's visibility comes from a shared preference read once in setupViews, and
 * onSubscribeTapped hides it for this view only.
 */
package com.branelor.app.main.menu.schools

import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.NavigationViewModel
import app.ui.listeners.ClickHandler
import app.ui.handlers.LiveDataObserver
import app.ui.schoolsmenu.SchoolsAdapter
import app.ui.schoolsmenu.SchoolsMenuViewModel
import com.branelor.core_ui.BaseFragmentVM
import com.branelor.juniata.R
import com.branelor.juniata.databinding.SchoolsMenuFragmentBinding
import app.ui.handlers.ClickHandler as SchoolsClickHandler

/** The schools menu (a side menu of MainActivity). */
class SchoolsMenuFragment : BaseFragmentVM<SchoolsMenuFragmentBinding>() {

    val viewModel: SchoolsMenuViewModel by viewModels { viewModelFactory }

    lateinit var adapter: SchoolsAdapter

    override fun getLayoutId(): Int = R.layout.schools_menu_fragment

    override fun getBindingViewModel(): NavigationViewModel = viewModel

    override fun initAdapter() {
        adapter = SchoolsAdapter(viewModel)
    }

    override fun setupViews() {
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        // Two ClickHandler types are in use. Close uses this one from app.ui.listeners; subscribe
        // uses the app.ui.handlers one, imported as SchoolsClickHandler.
        binding.closeButton.setOnClickListener(ClickHandler(ClickHandler.SCHOOL_MENU_FRAGMENT_ID, this))
        binding.subscribeButton.setOnClickListener(SchoolsClickHandler(0, this))
        val tapped = viewModel.preferencesManager.sharedPreferences
            .getBoolean("subscribe_to_schools_button_tapped", false)
        binding.subscribeHint.visibility = if (tapped) View.GONE else View.VISIBLE
    }

    override fun setupObservers() {
        viewModel.schools.observe(viewLifecycleOwner, LiveDataObserver(0, this))
        // The event's content is returned only once, so observing it again after the view is
        // recreated does not close the menu a second time.
        viewModel.schoolSelected.observe(viewLifecycleOwner) { if (it.getContentIfNotHandled() != null) requireActivity().onBackPressed() }
    }

    /** The hint over the subscribe button shows until the button is first tapped. */
    fun onSubscribeTapped() {
        binding.subscribeHint.visibility = View.GONE
    }
}
