package com.branelor.media.dining.ui

import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import app.ui.NavigationViewModel
import com.branelor.core_ui.BaseFragmentVM
import com.branelor.juniata.R
import dining.DiningAdapter
import app.dining.ui.DiningViewModel
import com.branelor.juniata.databinding.DiningBinding

/**
 * Shows dining links in a list and opens the dining menu from the toolbar.
 */
class DiningFragment : BaseFragmentVM<DiningBinding>() {

    val diningViewModel: DiningViewModel by viewModels { viewModelFactory }

    lateinit var diningAdapter: DiningAdapter

    companion object {
        const val defaultFlag = 0
    }

    override fun getLayoutId() = R.layout.dining_fragment

    override fun initAdapter() {
        // setupViews attaches this adapter, so initAdapter must run first or the lateinit access
        // throws.
        diningAdapter = DiningAdapter(diningViewModel)
    }

    override fun setupViews() {

        // Any emission finishes the host activity, whatever its value.
        diningViewModel.customTabAclReposStatusLive.observe(viewLifecycleOwner,
            Observer {
                activity?.let { act ->
                    act.finish()
                }
            })

        binding.recyclerView.adapter = diningAdapter

        binding.toolbar.setOnMenuItemClickListener {
            when (it?.itemId) {
                // Only the menu item whose id is 0 opens the dining menu; every click is still
                // consumed.
                defaultFlag -> {
                    diningViewModel.openDiningMenu()
                }
            }
            true
        }

        diningViewModel.diningLinksListLive.observe(
            viewLifecycleOwner,
            Observer { links -> links?.let { diningAdapter.submitList(links) } }
        )

        diningViewModel.diningMenuLive.observe(
            viewLifecycleOwner,
            Observer {
            }
        )

        diningViewModel.googleUrlStatus.observe(
            viewLifecycleOwner,
            Observer {
            }
        )

        diningViewModel.isConnected.observe(
            viewLifecycleOwner,
            Observer {
            }
        )

        binding.toolbarDining.setOnClickListener {
        }

    }

    override fun getBindingViewModel(): NavigationViewModel {
        return diningViewModel
    }

    override fun bindViewModel() {
        binding.viewModel = diningViewModel
    }

    /** The screen's view model, under the name the shared dispatchers use. */
    val viewModel: DiningViewModel get() = diningViewModel
}
