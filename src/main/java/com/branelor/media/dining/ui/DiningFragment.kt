/*
 * Builds the dining screen: a list backed by DiningAdapter, a toolbar whose filter item opens a
 * school picker, pull-to-refresh, and several LiveData streams handed to shared dispatcher classes
 * together with this fragment. initAdapter creates the adapter and setupViews attaches it, so the
 * base class must call initAdapter first. User actions go directly to DiningViewModel, which also
 * serves as the binding's view model.
 */
package com.branelor.media.dining.ui

import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import app.attachments.ActionClickListener
import app.attachments.ObserverDispatcher
import app.main.listeners.ResultObserver
import app.ui.listeners.ObserverHandler
import app.ui.handlers.LiveDataObserver
import com.branelor.selection_bottom_dialog.SelectionBottomSheetDialog
import organization.OrganizationItem
import app.ui.NavigationViewModel
import com.branelor.core_ui.BaseFragmentVM
import com.branelor.juniata.R
import dining.DiningAdapter
import app.dining.ui.DiningViewModel
import com.branelor.juniata.databinding.DiningBinding

class DiningFragment : BaseFragmentVM<DiningBinding>() {

    val diningViewModel: DiningViewModel by viewModels { viewModelFactory }

    /**
     * Created in initAdapter and read in setupViews. If it is read before initAdapter runs, the
     * lateinit access throws.
     */
    lateinit var diningAdapter: DiningAdapter

    companion object {
        const val defaultFlag = 0
    }

    override fun getLayoutId() = R.layout.dining_fragment

    override fun initAdapter() {
        diningAdapter = DiningAdapter(diningViewModel)
    }

    override fun setupViews() {

        diningViewModel.finishRequest.observe(viewLifecycleOwner,
            Observer {
                // A detached fragment has no activity, so the request is dropped.
                activity?.let { act ->
                    act.finish()
                }
            })

        binding.recyclerView.adapter = diningAdapter

        binding.toolbar.setOnMenuItemClickListener {
            when (it?.itemId) {
                defaultFlag -> {
                    diningViewModel.openDiningMenu()
                }
                // Lists the current school options (an empty array while none are loaded) and
                // marks the selected one by id, using -1 when nothing is selected. Picking a
                // school selects it by id, and the second callback clears the selection by passing
                // null.
                R.id.menu_filter -> SelectionBottomSheetDialog.show(
                    childFragmentManager, getString(R.string.choose_school),
                    diningViewModel.schoolOptions.value.orEmpty().map { o -> OrganizationItem(o.id, o.name) }.toTypedArray(),
                    diningViewModel.selectedSchoolOption.value?.id ?: -1L,
                    { picked -> diningViewModel.selectById(picked.id) }, { diningViewModel.selectById(null) }
                )
            }
            // Every menu click is reported as handled, including ids that match no branch.
            true
        }

        diningViewModel.diningLinksListLive.observe(
            viewLifecycleOwner,
            ObserverDispatcher(5, this)
        )
        diningViewModel.dataState.observe(viewLifecycleOwner, LiveDataObserver(6, this))
        diningViewModel.diningSelection.observe(viewLifecycleOwner, ObserverHandler(ObserverHandler.DINING_FRAGMENT_ID, this))
        diningViewModel.disclaimer.observe(viewLifecycleOwner, ResultObserver(9, this))
        binding.descriptionView.setOnClickListener(ActionClickListener(5, this))
        // Each swipe calls reload on the view model.
        binding.swipeRefresh.setOnRefreshListener { diningViewModel.reload() }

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

    /**
     * Hands the base class the same instance that bindViewModel puts on the binding.
     */
    override fun getBindingViewModel(): NavigationViewModel {
        return diningViewModel
    }

    override fun bindViewModel() {
        binding.viewModel = diningViewModel
    }

    /** The screen's view model, under the name the shared dispatchers use. */
    val viewModel: DiningViewModel get() = diningViewModel
}
