/*
 * Shows the notifications view model's paged list in a recycler view and mirrors its network state
 * into the binding's ListState, whose retry action is the controller's refresh. bindViewModel sets
 * a first state that carries only that retry action. Each network-state change then replaces it
 * with a state that also carries the status.
 */
package com.branelor.media.notifications.ui

import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.main.listeners.FragmentEventObserver
import app.main.listeners.MainListenerViewModel
import app.documents.DocumentsFragmentListener
import app.paging.ListState
import app.ui.NavigationViewModel
import com.branelor.core_ui.BaseFragmentVM
import com.branelor.juniata.R
import com.branelor.juniata.databinding.NotificationsFragmentBinding

/** The user's notifications; pull to refresh (or the retry button) reloads them. */
class NotificationsFragment : BaseFragmentVM<NotificationsFragmentBinding>() {

    val notificationsViewModel: NotificationsViewModel by viewModels { viewModelFactory }

    private val sharedViewModel by activityViewModels<MainListenerViewModel> { viewModelFactory }

    private val adapter = NotificationsAdapter()

    override fun getLayoutId(): Int = R.layout.notifications_fragment

    override fun getBindingViewModel(): NavigationViewModel = notificationsViewModel

    override fun bindViewModel() {
        // Before any status has arrived, the retry action already refreshes the list through the
        // controller.
        binding.setState(ListState(onRetry = notificationsViewModel.listController.refresh))
    }

    override fun setupViews() {
        binding.recyclerView.adapter = adapter
        binding.swipeRefresh.setOnRefreshListener(DocumentsFragmentListener(this))
    }

    override fun setupObservers() {
        // Each new paged list, such as the one built after a refresh invalidates its source, goes
        // to the adapter, which diffs it against the list on screen.
        notificationsViewModel.listController.pagedList.observe(viewLifecycleOwner) { adapter.submitList(it) }
        notificationsViewModel.listController.networkState.observe(viewLifecycleOwner) { status ->
            binding.setState(ListState(status, notificationsViewModel.listController.refresh))
        }
        // Picking the notifications section again reloads the list.
        sharedViewModel.currentSection.observe(viewLifecycleOwner, FragmentEventObserver(8, this))
    }
}
