/*
 * Shows a sections menu as a list fed by a view model built with the base fragment's factory.
 * Observers tied to the view's lifecycle react to its section, loading and feed events, and the
 * menu button gets a click listener. setupViews reads the lateinit adapter, so initAdapter must
 * run before it or Kotlin throws UninitializedPropertyAccessException.
 */
package com.branelor.app.main.menu.sections

import androidx.fragment.app.viewModels
import com.branelor.juniata.databinding.SectionsMenuBinding
import com.branelor.core_ui.BaseFragmentVM
import com.branelor.juniata.R
import app.feed.ui.FeedObserver
import sections.SectionsMenuAdapter
import sections.SectionsMenuClickListener
import app.sections.SectionsMenuViewModel
import app.ui.NavigationViewModel

class SectionsMenuFragment : BaseFragmentVM<SectionsMenuBinding>() {
    private lateinit var adapter: SectionsMenuAdapter

    // The factory comes from the base fragment, not from the owner's default one.
    private val sectionsViewModel: SectionsMenuViewModel by viewModels { viewModelFactory }

    override fun initAdapter() {
        adapter = SectionsMenuAdapter(sectionsViewModel)
    }

    override fun setupViews() {
        binding.run {
            recyclerView.adapter = adapter
        }

        // Observing with viewLifecycleOwner drops these observers when the view is destroyed, so a
        // recreated view does not stack duplicates.
        sectionsViewModel.sectionsEvent.observe(viewLifecycleOwner, SectionsMenuObserver(3, this))
        sectionsViewModel.loadingState.observe(viewLifecycleOwner, SectionsMenuObserver(5, this))
        sectionsViewModel.feedEvent.observe(viewLifecycleOwner, FeedObserver(3, this))

        binding.menuButton.setOnClickListener(SectionsMenuClickListener(0, this))
    }

    override fun bindViewModel() {
        binding.viewModel = sectionsViewModel
    }

    /**
     * Returns the same instance the adapter and layout use, so the base fragment's navigation
     * handling shares their state.
     */
    override fun getBindingViewModel(): NavigationViewModel {
        return sectionsViewModel
    }

    override fun getLayoutId(): Int = R.layout.sections_menu_fragment
}
